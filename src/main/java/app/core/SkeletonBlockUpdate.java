/*
 * Holds SkeletonBlock's modifier, card width and original changed flags. On invoke it composes
 * SkeletonBlock again with them, for Compose to call when that placeholder's scope must recompose.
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

/** The restart block of PaywallComponents.SkeletonBlock: composes it again with the same arguments. */
public final class SkeletonBlockUpdate implements Function2 {
    private final Modifier modifier;
    /**
     * Replayed as stored, so a restart keeps the width of the call that built this block.
     */
    private final float cardWidth;
    private final int changed;

    public SkeletonBlockUpdate(Modifier modifier, float cardWidth, int changed) {
        this.modifier = modifier;
        this.cardWidth = cardWidth;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // changed | 1 forces the run; the force argument that Compose passes is not read.
        PaywallComponents.SkeletonBlock(modifier, cardWidth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
