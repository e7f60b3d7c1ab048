package app.core;

import kotlin.jvm.functions.Function1;

/** kotlin.collections.joinToString under the name the Java code calls it by. */
public final class IterableUtils {
    private IterableUtils() {
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return CollectionOps.joinToString(items, separator, prefix, postfix, transform, defaults);
    }
}
