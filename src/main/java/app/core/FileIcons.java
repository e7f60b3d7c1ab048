package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Helpers R8 merged into one class: here an icon the alert banner builds once. */
public final class FileIcons {
    /** The download icon of the alert banner, built on first use. */
    public static ImageVector downloadIcon;

    private FileIcons() {
    }
}
