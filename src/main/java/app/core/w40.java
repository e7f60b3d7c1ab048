package app.core;

import androidx.compose.ui.graphics.Color;

/** Colour values and helpers on the packed form under the name some screens use. */
public final class w40 {
    /** Black. */
    public static final long b = ComposeColors.argb(0xFF000000L);

    private w40() {
    }

    /** color at alpha. */
    public static long b(float alpha, long color) {
        return ComposeColors.withAlpha(color, alpha);
    }
}
