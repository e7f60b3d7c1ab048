/*
 * Dismisses the shown alert by setting alertState to null. When openLink is true it also stores
 * the alert's presentButtonLink in linkState. It returns the Unit value.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import io.zallator.mobile.api.models.InfoAlert;

public final class AlertDismissAction implements VoidAction {
    public final boolean openLink;
    public final InfoAlert alert;
    public final MutableState alertState;
    public final MutableState linkState;

    public AlertDismissAction(boolean z, InfoAlert infoAlert, MutableState mutableState, MutableState mutableState2) {
        this.openLink = z;
        this.alert = infoAlert;
        this.alertState = mutableState;
        this.linkState = mutableState2;
    }

    @Override
    public final Object invoke() {
        this.alertState.setValue(null);
        if (this.openLink) {
            String str = this.alert.presentButtonLink;
            this.linkState.setValue(str);
        }
        return UnitValue.INSTANCE;
    }
}
