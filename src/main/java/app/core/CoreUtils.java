package app.core;

/** Color(argb) as the packed value the colour schemes hold. */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static long color(long argb) {
        return androidx.compose.ui.graphics.ColorKt.Color(argb);
    }
}
