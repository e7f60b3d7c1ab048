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

/** The restart block of PaywallComponents.PlanSavings: composes it again with the same arguments (kind: the restart block of the early return (1) or of the end (0); both compose it again). */
public final class PlanSavingsUpdate implements Function2 {
    private final TvPaywallPlan plan;
    private final int changed;
    private final int kind;

    public PlanSavingsUpdate(TvPaywallPlan plan, int changed, int kind) {
        this.plan = plan;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        PaywallComponents.PlanSavings(plan, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
