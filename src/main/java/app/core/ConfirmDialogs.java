/*
 * Forwards the home screen's confirm dialog call to HomeScreens.MessageDialog.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;

/** The home screen's confirm dialog (the same dialog as UiUtils.messageDialog). */
public final class ConfirmDialogs {
    private ConfirmDialogs() {
    }

    public static void ConfirmDialog(String title, String confirmText, Function0 onConfirm, Function0 onDismiss, Object modifier, String message,
            String dismissText, boolean busy, ImageVector icon, boolean b10, boolean b11, Composer composer, int changed, int changed1, int defaults) {
        // Only the texts, callbacks and icon are forwarded; modifier, busy, both flags and the
        // caller's changed and defaults are dropped. A null title shows as "" and a null confirm
        // text as "OK".
        HomeScreens.MessageDialog(title == null ? "" : title, confirmText == null ? "OK" : confirmText, onConfirm, onDismiss, message,
                dismissText, icon, composer, 0);
    }
}
