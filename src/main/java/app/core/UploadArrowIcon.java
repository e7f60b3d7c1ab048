package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

/** A cached icon R8 kept in a class of its own: the upload arrow, built on first use. */
public final class UploadArrowIcon {
    public static ImageVector icon;

    private UploadArrowIcon() {
    }
}
