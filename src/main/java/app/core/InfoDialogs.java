package app.core;

import androidx.compose.runtime.Composer;

/** The info message dialog in its compiled form. */
public final class InfoDialogs {
    private InfoDialogs() {
    }

    public static void show(String message, VoidAction onDismiss, Object modifier, Object title, Composer composer, int changed, int defaults) {
        HomeScreens.InfoDialog(message, onDismiss, composer, 0);
    }
}
