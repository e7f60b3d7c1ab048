package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

/** The home offer's globe icon (Material's outlined language), built on first use. */
public final class LanguageIconHolder {
    public static ImageVector language;

    private LanguageIconHolder() {
    }
}
