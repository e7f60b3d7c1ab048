/*
 * Re-runs PaywallComponents.ThreeSlotRow when Compose restarts it. The constructor keeps the row's
 * two sizes, its three slot contents, the modifier and the first call's changed flags, and invoke
 * passes them back in the same order.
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

/** The restart block of PaywallComponents.ThreeSlotRow: composes it again with the same arguments. */
public final class ThreeSlotRowUpdate implements Function2 {
    /**
     * Height and width are plain floats, handed to ThreeSlotRow as they were given.
     */
    private final float height;
    private final float width;
    private final ComposableLambda stripContent;
    private final ComposableLambda otherContent;
    private final ComposableLambda priceContent;
    private final Modifier modifier;
    /**
     * Changed flags of the first call; invoke sets bit 0 so the restarted call does not skip.
     */
    private final int changed;

    public ThreeSlotRowUpdate(float height, float width, ComposableLambda stripContent, ComposableLambda otherContent, ComposableLambda priceContent, Modifier modifier, int changed) {
        this.height = height;
        this.width = width;
        this.stripContent = stripContent;
        this.otherContent = otherContent;
        this.priceContent = priceContent;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The second argument is ignored; the composer is the one the runtime passes to the
        // restart block.
        PaywallComponents.ThreeSlotRow(height, width, stripContent, otherContent, priceContent, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
