/*
 * Holds one PaywallComponents.PlanCard call so that Compose can run it again when the card's
 * restart scope is invalidated. The constructor captures the plan, width, focus requesters,
 * callbacks and change bits. invoke replays them in the same order with the Composer it receives,
 * and ignores its second argument.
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

/** The restart block of PaywallComponents.PlanCard: composes it again with the same arguments. */
public final class PlanCardUpdate implements Function2 {
    private final TvPaywallPlan plan;
    private final float width;
    /**
     * The card's own requester and its neighbours' requesters are kept as the same instances, so a
     * restarted card stays wired to the requesters it had before.
     */
    private final FocusRequester focusRequester;
    private final FocusRequester previousFocus;
    private final FocusRequester nextFocus;
    private final Function1 onFocused;
    private final Function0 onClick;
    private final int changed;

    public PlanCardUpdate(TvPaywallPlan plan, float width, FocusRequester focusRequester, FocusRequester previousFocus, FocusRequester nextFocus, Function1 onFocused, Function0 onClick, int changed) {
        this.plan = plan;
        this.width = width;
        this.focusRequester = focusRequester;
        this.previousFocus = previousFocus;
        this.nextFocus = nextFocus;
        this.onFocused = onFocused;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The untyped composer is cast back to Composer. changed | 1 forces the body to run rather
        // than skip on the restart.
        PaywallComponents.PlanCard(plan, width, focusRequester, previousFocus, nextFocus, onFocused, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
