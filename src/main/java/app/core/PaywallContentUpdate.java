/*
 * Lets Compose run PaywallComponents.PaywallBodyEffect again when its recompose scope is
 * invalidated. The composable registers an instance holding every argument of its call, and on a
 * restart Compose invokes it with a fresh Composer. The stored changed word goes through Compose's
 * updateChangedFlags with bit 0 set, so the restarted call composes its body rather than skipping
 * it. The payment state, plan and callbacks are replayed exactly as captured.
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

/** The restart block of PaywallComponents.PaywallBodyEffect: composes it again with the same arguments. */
public final class PaywallContentUpdate implements Function2 {
    private final TvPaywall paywall;
    private final ArrayList methods;
    private final String selectedMethodId;
    /**
     * The PollState captured at the call: Idle, a shown QR or an error. A restart draws from this
     * same value.
     */
    private final PollState paymentState;
    private final boolean connected;
    private final boolean showQr;
    private final boolean autoComplete;
    private final TvPaywallPlan plan;
    /**
     * The four FocusRequesters are kept as the same objects, so focus requests made after a
     * restart reach the nodes they were attached to.
     */
    private final FocusRequester planFocusRequester;
    private final FocusRequester methodFocusRequester;
    private final Function1 onMethodFocused;
    private final Function0 onRetry;
    private final FocusRequester qrFocusRequester;
    private final FocusRequester backFocusRequester;
    private final Function1 onMethodSelected;
    private final Modifier modifier;
    /**
     * The caller's changed-flag word, which records what it knew about each argument's change.
     */
    private final int changed;

    /**
     * Each argument is stored as given, with no copying, so the methods list is the caller's own
     * ArrayList.
     */
    public PaywallContentUpdate(TvPaywall paywall, ArrayList methods, String selectedMethodId, PollState paymentState, boolean connected, boolean showQr, boolean autoComplete, TvPaywallPlan plan, FocusRequester planFocusRequester, FocusRequester methodFocusRequester, Function1 onMethodFocused, Function0 onRetry, FocusRequester qrFocusRequester, FocusRequester backFocusRequester, Function1 onMethodSelected, Modifier modifier, int changed) {
        this.paywall = paywall;
        this.methods = methods;
        this.selectedMethodId = selectedMethodId;
        this.paymentState = paymentState;
        this.connected = connected;
        this.showQr = showQr;
        this.autoComplete = autoComplete;
        this.plan = plan;
        this.planFocusRequester = planFocusRequester;
        this.methodFocusRequester = methodFocusRequester;
        this.onMethodFocused = onMethodFocused;
        this.onRetry = onRetry;
        this.qrFocusRequester = qrFocusRequester;
        this.backFocusRequester = backFocusRequester;
        this.onMethodSelected = onMethodSelected;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Setting bit 0, Compose's force bit, makes PaywallBodyEffect compose its body even when
        // every argument compares equal to the last run.
        PaywallComponents.PaywallBodyEffect(paywall, methods, selectedMethodId, paymentState, connected, showQr, autoComplete, plan, planFocusRequester, methodFocusRequester, onMethodFocused, onRetry, qrFocusRequester, backFocusRequester, onMethodSelected, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
