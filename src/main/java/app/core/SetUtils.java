package app.core;

import java.util.Set;
import kotlin.collections.SetsKt;

/** kotlin.collections.setOf under the name the Java code calls it by. */
public final class SetUtils {
    private SetUtils() {
    }

    public static Set setOf(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
