/*
 * Forwards to kotlin.collections.ArraysKt so Java code can call it directly.
 */
package app.core;

import kotlin.collections.ArraysKt;

/** kotlin.collections.ArraysKt under the name the Java callers use. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static Object firstOrNull(Object[] array) {
        return ArraysKt.firstOrNull(array);
    }

    /**
     * filterNotNullTo returns the list it was given, so this cast holds. An all-null or empty
     * array yields an empty list.
     */
    public static java.util.ArrayList filterNotNull(Object[] array) {
        return (java.util.ArrayList) kotlin.collections.ArraysKt.filterNotNullTo(array, new java.util.ArrayList());
    }

    public static java.util.Collection addAllTo(Object[] items, java.util.Collection target) {
        return kotlin.collections.ArraysKt.toCollection(items, target);
    }
}
