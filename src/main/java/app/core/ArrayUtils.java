package app.core;

import kotlin.collections.ArraysKt;

/** kotlin.collections.ArraysKt under the name the Java callers use. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static Object firstOrNull(Object[] array) {
        return ArraysKt.firstOrNull(array);
    }
}
