package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

/** The home offer's shield icon (Material's outlined shield), built on first use. */
public final class ShieldIconHolder {
    public static ImageVector shield;

    private ShieldIconHolder() {
    }
}
