package app.core;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

/** The Kotlin library's collection-to-array conversion. */
public final class ArrayConverter {
    private ArrayConverter() {
    }

    public static int[] toIntArray(Collection collection) {
        return CollectionsKt.toIntArray(collection);
    }
}
