package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import io.zallator.mobile.viewmodel.VPNViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart blocks of the home screen: kind 0 composes VpnMainScreenKt.VpnScreen again, kind 3 its
 * web modal (showMessageDialog), each with the same arguments.
 */
public final class HomeRestarts implements Function2<Composer, Integer, Unit> {
    private final int kind;
    private final Object[] args;
    private final int changed;

    public HomeRestarts(int changed, int kind, String link, Function0 onDismiss) {
        this.kind = kind;
        this.changed = changed;
        this.args = new Object[]{link, onDismiss};
    }

    public HomeRestarts(VPNViewModel viewModel, State events, Function0 onOpenSubscription, Modifier modifier, int focusRequest,
            Function1 onNavigate, Function0 onOpenTariffs, int changed) {
        this.kind = 0;
        this.changed = changed;
        this.args = new Object[]{viewModel, events, onOpenSubscription, modifier, focusRequest, onNavigate, onOpenTariffs};
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        int updated = ViewCompatBase.updateChangedFlags(changed | 1);
        if (kind == 3) {
            VpnMainScreenKt.showMessageDialog((String) args[0], (Function0) args[1], composer, updated);
        } else {
            VpnMainScreenKt.VpnScreen((VPNViewModel) args[0], (State) args[1], (Function0) args[2], (Modifier) args[3], (Integer) args[4],
                    (Function1) args[5], (Function0) args[6], composer, updated);
        }
        return Unit.INSTANCE;
    }
}
