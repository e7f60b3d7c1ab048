package app.core;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks. */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
