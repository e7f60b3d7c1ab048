package app.core;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks. */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Color(argb) as the packed value the colour schemes hold. */
    public static long color(long argb) {
        return androidx.compose.ui.graphics.ColorKt.Color(argb);
    }
}
