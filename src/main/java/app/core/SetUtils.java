package app.core;

import java.util.Set;

import kotlin.collections.SetsKt;

/** kotlin.collections' setOf under the name its callers use. */
public final class SetUtils {
    private SetUtils() {
    }

    public static Set setOf(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
