/*
 * Re-runs TrafficCardKt.TrafficArrows when Compose restarts it, using the traffic source,
 * modifier, shape, compact flag and first-call changed flags saved here.
 */
package app.core;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of TrafficCardKt.TrafficArrows: composes it again with the same arguments. */
public final class TrafficArrowsUpdate implements Function2 {
    public final Function0 traffic;
    public final Modifier modifier;
    public final Shape shape;
    /**
     * The card body calls TrafficArrows with this set to false and a CircleShape.
     */
    public final boolean compact;
    public final int changed;

    public TrafficArrowsUpdate(Function0 traffic, Modifier modifier, Shape shape, boolean compact, int changed) {
        this.traffic = traffic;
        this.modifier = modifier;
        this.shape = shape;
        this.compact = compact;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Bit 0 forces the restarted call to run; the second argument is unused.
        TrafficCardKt.TrafficArrows(traffic, modifier, shape, compact, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
