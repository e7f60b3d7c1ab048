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
 * The home screen's restart block (PaywallAction's mode 0, whose other mode is the paywall's plan
 * list): composes VpnMainScreenKt.VpnScreen again with the same arguments.
 */
public final class HomeRestarts implements Function2<Composer, Integer, Unit> {
    private final int kind;
    private final Object[] args;
    private final int changed;

    public HomeRestarts(VPNViewModel viewModel, State events, Function0 onOpenSubscription, Modifier modifier, int focusRequest,
            Function1 onNavigate, Function0 onOpenTariffs, int changed) {
        this.kind = 0;
        this.changed = changed;
        this.args = new Object[]{viewModel, events, onOpenSubscription, modifier, focusRequest, onNavigate, onOpenTariffs};
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        int updated = ViewCompatBase.updateChangedFlags(changed | 1);
        VpnMainScreenKt.VpnScreen((VPNViewModel) args[0], (State) args[1], (Function0) args[2], (Modifier) args[3], (Integer) args[4],
                (Function1) args[5], (Function0) args[6], composer, updated);
        return Unit.INSTANCE;
    }
}
