/*
 * Keeps the arguments of one PaywallComponents.PaywallPurgeButton call so that Compose can run the
 * same call again when its restart scope is invalidated. The constructor captures every argument
 * and the two change-bit words. invoke replays the call with the Composer it is handed and returns
 * Unit. Its second argument is not read.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import io.zallator.mobile.api.models.TvPaywall;
import io.zallator.mobile.api.models.TvPaywallMethod;
import io.zallator.mobile.api.models.TvPaywallPlan;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart block of PaywallComponents.PaywallPurgeButton: composes it again with the same arguments. */
public final class PaywallPurgeButtonUpdate implements Function2 {
    /**
     * Each argument is held by reference. A replay therefore gets the same paywall, plan list and
     * callback instances, and it can only show different results through state those objects read.
     */
    private final TvPaywall paywall;
    private final List plans;
    private final boolean connected;
    private final Function1 renewNote;
    private final Function0 onBack;
    private final Function0 onSecondaryAction;
    private final Function2 onPaid;
    private final Function0 onPaymentStarted;
    private final boolean showQr;
    private final boolean autoComplete;
    private final int changed;
    private final int changed1;

    public PaywallPurgeButtonUpdate(TvPaywall paywall, List plans, boolean connected, Function1 renewNote, Function0 onBack, Function0 onSecondaryAction, Function2 onPaid, Function0 onPaymentStarted, boolean showQr, boolean autoComplete, int changed, int changed1) {
        this.paywall = paywall;
        this.plans = plans;
        this.connected = connected;
        this.renewNote = renewNote;
        this.onBack = onBack;
        this.onSecondaryAction = onSecondaryAction;
        this.onPaid = onPaid;
        this.onPaymentStarted = onPaymentStarted;
        this.showQr = showQr;
        this.autoComplete = autoComplete;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // changed | 1 sets the force bit, so the restarted body runs instead of skipping. Only the
        // first word carries that bit, so changed1 goes through updateChangedFlags without it.
        PaywallComponents.PaywallPurgeButton(paywall, plans, connected, renewNote, onBack, onSecondaryAction, onPaid, onPaymentStarted, showQr, autoComplete, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1));
        return Unit.INSTANCE;
    }
}
