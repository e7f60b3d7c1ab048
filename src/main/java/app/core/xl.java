package app.core;

import java.util.ArrayList;
import kotlin.collections.ArraysKt;

/** kotlin.collections array helpers under the name the home screen calls them by. */
public final class xl {
    private xl() {
    }

    /** filterNotNull */
    public static ArrayList p0(Object[] array) {
        return (ArrayList) ArraysKt.filterNotNullTo(array, new ArrayList());
    }
}
