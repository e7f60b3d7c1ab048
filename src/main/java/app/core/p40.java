package app.core;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin.collections helpers under the name the home screen calls them by. */
public final class p40 {
    private p40() {
    }

    /** getOrNull(index) */
    public static Object m0(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** toList */
    public static List x0(Collection items) {
        return CollectionsKt.toList(items);
    }
}
