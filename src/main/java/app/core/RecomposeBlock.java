/*
 * Holds every argument of one PaywallScreen.PaywallContent call so that Compose can replay it when
 * that content's restart scope is invalidated. The constructor captures the plan, method list,
 * texts, flags, callbacks, focus requesters, QR slot and two change-bit words. invoke passes them
 * back in the same order with the Composer it receives, and ignores its second argument.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;
import io.zallator.mobile.api.models.TvPaywallPlan;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart block of PaywallScreen.PaywallContent: composes it again with the same arguments. */
public final class RecomposeBlock implements Function2 {
    private final TvPaywallPlan plan;
    /**
     * The caller's ArrayList is kept by reference, so in-place changes to it show up in a replay.
     */
    private final ArrayList methods;
    private final String method, statusText, note, actionLabel;
    private final boolean statusActive, statusLoading, showPlanDetails;
    private final VoidAction onAction, onBack;
    private final ValueAction onMethod;
    private final FocusRequester backFocus, methodFocus;
    private final ContentSlot qrContent;
    private final int changed, changed1;

    public RecomposeBlock(TvPaywallPlan plan, ArrayList methods, String method, String statusText, boolean statusActive,
            boolean statusLoading, String note, String actionLabel, boolean showPlanDetails, VoidAction onAction,
            VoidAction onBack, ValueAction onMethod, FocusRequester backFocus, FocusRequester methodFocus,
            ContentSlot qrContent, int changed, int changed1) {
        this.plan = plan;
        this.methods = methods;
        this.method = method;
        this.statusText = statusText;
        this.statusActive = statusActive;
        this.statusLoading = statusLoading;
        this.note = note;
        this.actionLabel = actionLabel;
        this.showPlanDetails = showPlanDetails;
        this.onAction = onAction;
        this.onBack = onBack;
        this.onMethod = onMethod;
        this.backFocus = backFocus;
        this.methodFocus = methodFocus;
        this.qrContent = qrContent;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Arguments return in the constructor's order. Only the first change word gets the force
        // bit, while changed1 goes through updateChangedFlags alone.
        PaywallScreen.PaywallContent(plan, methods, method, statusText, statusActive, statusLoading, note, actionLabel,
                showPlanDetails, onAction, onBack, onMethod, backFocus, methodFocus, qrContent, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1));
        return Unit.INSTANCE;
    }
}
