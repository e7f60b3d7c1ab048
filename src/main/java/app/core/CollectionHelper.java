package app.core;

import kotlin.collections.CollectionsKt;

/** kotlin.collections calls under the name app.core code uses for them (R8 merged them into one class). */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** The list's first element (the app keeps one tunnel), or null for an empty list. */
    public static Object pickOrNull(java.util.List<?> items) {
        return CollectionsKt.firstOrNull(items);
    }

    /** The first element, or null for an empty collection. */
    public static Object firstItem(Iterable<?> items) {
        return CollectionsKt.firstOrNull(items);
    }

    /** The element at [index], or null past either end. */
    public static Object getOrNull(int index, java.util.List list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    public static Object firstOrNull(Iterable<?> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static java.util.List sortedWith(Iterable items, java.util.Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static java.util.List take(int n, Iterable items) {
        return CollectionsKt.take(items, n);
    }
}
