/*
 * Holds one PaywallComponents.PriceRow call, with its text, availability flag, modifier and change
 * bits, so that Compose can run it again on restart. invoke replays those values with the Composer
 * it receives and returns Unit.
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

/** The restart block of PaywallComponents.PriceRow: composes it again with the same arguments (kind: the restart block of the early return (1) or of the end (0); both compose it again). */
public final class PriceRowUpdate implements Function2 {
    private final String pricePerMonth;
    private final boolean available;
    /**
     * The modifier is replayed as the same instance, so the restarted row keeps the layout and
     * decoration it was first given.
     */
    private final Modifier modifier;
    private final int changed;
    private final int kind;

    public PriceRowUpdate(String pricePerMonth, boolean available, Modifier modifier, int changed, int kind) {
        this.pricePerMonth = pricePerMonth;
        this.available = available;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // changed | 1 sets the force bit so that the body runs. kind plays no part in the call.
        PaywallComponents.PriceRow(pricePerMonth, available, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
