package app.core;

import androidx.compose.runtime.Composer;

/** The update banner and the titled prompt, in their compiled form. */
public final class PromptDialogs {
    private PromptDialogs() {
    }

    /** The banner over the screen; onDismiss is null for a mandatory one, hasPendingText while the download runs. */
    public static void banner(NetworkState info, VoidAction onAction, VoidAction onDismiss, Object modifier, boolean hasPendingText,
            Composer composer, int changed) {
        HomeScreens.UpdateBanner(info, onAction, onDismiss, hasPendingText ? info.buttonText : null, composer, 0);
    }

    public static void text(String title, String message, VoidAction onConfirm, VoidAction onDismiss, Composer composer, int changed) {
        HomeScreens.PromptDialog(title, message, onConfirm, onDismiss, composer, 0);
    }
}
