package app.core;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Helpers R8 merged into one class: icons the alert banner builds once, a spacer. */
public final class WindowInsets2 {
    /** The shield and clock icons of the alert banner, built on first use. */
    public static ImageVector shieldIcon;
    public static ImageVector clockIcon;

    private WindowInsets2() {
    }

    /** Spacer(modifier): empty space, e.g. the weighted gap between two texts. */
    public static void Divider(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
