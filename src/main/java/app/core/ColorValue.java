package app.core;

/** A packed colour as the alert views pass it around (Java cannot box androidx.compose.ui.graphics.Color). */
public final class ColorValue {
    public static final long black = ComposeColors.argb(0xFF000000L);
    public static final long transparent = ComposeColors.argb(0x00000000L);

    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    /** color at alpha. */
    public static long withAlpha(float alpha, long color) {
        return ComposeColors.withAlpha(color, alpha);
    }
}
