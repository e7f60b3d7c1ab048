/*
 * Wraps one call to ComposeHelpers.VpnContent in a two-argument function taking a Composer and an
 * int, the shape Compose uses to run a composable again. The view model, state holder, four
 * actions and content function are captured at construction and passed through unchanged.
 * changedFlags is recorded too and adjusted on each call before being passed as the changed
 * argument.
 */
package app.core;

import androidx.compose.runtime.Composer;
import io.zallator.mobile.viewmodel.VPNViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VpnScreenLambda implements Function2 {
    public final VPNViewModel viewModel;
    public final StateHolder state;
    public final VoidAction primaryAction;
    public final VoidAction secondaryAction;
    public final VoidAction tertiaryAction;
    public final VoidAction quaternaryAction;
    public final Function1 content;
    public final int changedFlags;
    public final int kind;

    public VpnScreenLambda(VPNViewModel viewModel, StateHolder state, VoidAction primaryAction, VoidAction secondaryAction, VoidAction tertiaryAction, VoidAction quaternaryAction, Function1 content, int changedFlags, int kind) {
        this.viewModel = viewModel;
        this.state = state;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.quaternaryAction = quaternaryAction;
        this.content = content;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The switch holds only a default case, so every kind value renders VpnContent.
        switch (this.kind) {
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // changedFlags with its lowest bit set goes through updateChangedFlags; the int
                // argument passed to invoke is read but ignored.
                int changed = ViewCompatBase.updateChangedFlags(this.changedFlags | 1);
                ComposeHelpers.VpnContent(this.viewModel, this.state, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.quaternaryAction, this.content, composer, changed);
                return VoidResult.INSTANCE;
            }
        }
    }
}
