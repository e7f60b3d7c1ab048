package app.core;

import kotlin.collections.CollectionsKt;

/** kotlin.collections helpers under the name the Java code calls them by. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The collection's size, or [fallback] for an iterable of unknown size (collectionSizeOrDefault). */
    public static int sizeOrDefault(Iterable items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }

    public static int collectionSizeOrDefault(Iterable items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
