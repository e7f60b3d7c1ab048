/*
 * A restart block for the alert banner. It keeps the banner's arguments and the changed flags of
 * the first composition. Each time Compose invokes it with a composer, it calls
 * AlertView.AlertBanner again with those same values, ignoring its second argument.
 */
package app.core;

import androidx.compose.ui.Modifier;
import io.zallator.mobile.api.models.InfoAlert;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart blocks of the alert views; kind 1 composes AlertView.AlertBanner again with the same arguments. */
public final class AlertCallback implements Function2 {
    public final InfoAlert alert;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final Function0 onExpired;
    public final Modifier modifier;
    public final int changed;
    public final int kind;

    public AlertCallback(InfoAlert alert, Function0 onAction, Function0 onDismiss, Function0 onExpired, Modifier modifier, int changed, int kind) {
        this.alert = alert;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onExpired = onExpired;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Setting bit 1 asks for a forced recomposition, and updateChangedFlags adjusts the saved
        // per-argument flags before they are reused.
        AlertView.AlertBanner(alert, onAction, onDismiss, onExpired, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
