package app.core;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks. */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /** An ARGB colour as Compose's packed colour value. */
    public static long color(long argb) {
        return FaqIcons.color(argb);
    }

    /** The icon an FAQ item names (FaqIcons). */
    public static androidx.compose.ui.graphics.vector.ImageVector toVectorImage(String name) {
        return FaqIcons.toVectorImage(name);
    }

    /** A served colour as Compose's packed colour value (FaqIcons). */
    public static long toColorLong(String hex) {
        return FaqIcons.toColorLong(hex);
    }
}
