package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Helpers R8 merged into one class: here icons the alert banner builds once. */
public final class WindowInsets2 {
    /** The shield and clock icons of the alert banner, built on first use. */
    public static ImageVector shieldIcon;
    public static ImageVector clockIcon;

    private WindowInsets2() {
    }
}
