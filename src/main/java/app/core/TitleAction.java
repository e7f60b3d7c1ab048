/*
 * Composable lambda that renders MessageSheet with the title, body, icon, delayMillis value and
 * dismiss callback captured at construction.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class TitleAction implements BinaryAction {
    public TitleAction(String title, String body, ImageVector icon, long delayMillis, kotlin.jvm.functions.Function0 onDismiss, int zIndex) {
        this.title = title;
        this.body = body;
        this.icon = icon;
        this.delayMillis = delayMillis;
        this.onDismiss = onDismiss;

    }

    @Override
    public final Object invoke(final Object composerObject, final Object changedObject) {
        // The getClass call after this cast makes a null changed argument throw
        // NullPointerException before anything is drawn.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The flags sent to MessageSheet are derived from the constant 24577 alone, not from the
        // caller's changed value.
        final int changed_flag = ViewCompatBase.updateChangedFlags(24577);
        MessageTextKt.MessageSheet(this.title, this.body, this.icon, this.delayMillis, this.onDismiss, composer, changed_flag);
        return UnitValue.INSTANCE;
    }

    public final String title;
    public final String body;
    public final ImageVector icon;
    public final long delayMillis;
    public final kotlin.jvm.functions.Function0 onDismiss;

}
