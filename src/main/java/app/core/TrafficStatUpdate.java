/*
 * Re-runs TrafficCardKt.TrafficStat when Compose restarts it, with the saved icon, tint, text and
 * changed flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of TrafficCardKt.TrafficStat: composes it again with the same arguments. */
public final class TrafficStatUpdate implements Function2 {
    public final int changed;
    public final long tint;
    public final ImageVector icon;
    public final String text;

    /**
     * Takes changed first, unlike TrafficStat; invoke passes them back in the order icon, tint,
     * text.
     */
    public TrafficStatUpdate(int changed, long tint, ImageVector icon, String text) {
        this.changed = changed;
        this.tint = tint;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Bit 0 forces the replay to run; the second argument is unused.
        TrafficCardKt.TrafficStat(icon, tint, text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
