package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * The overlay over everything: the update needs the user to allow installs (visible), and the
 * download's progress text (pendingText), both from AppState.
 */
public final class OverlayState {
    public static final MutableState<Boolean> visible = AppState.pendingSettings;
    public static final MutableState<String> pendingText = AppState.pendingText;

    private OverlayState() {
    }

    public static void content(VoidAction onConfirm, VoidAction onDismiss, Composer composer, int changed) {
        HomeScreens.InstallOverlay(onConfirm, onDismiss, composer, 0);
    }
}
