package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Helpers R8 merged into one class: here the QR dialog's scan icon, built on first use. */
public final class VpnSettingsUtils {
    public static ImageVector secondaryHolder;

    private VpnSettingsUtils() {
    }
}
