/*
 * Replays ServerToggleButton with the text, click callback, state flags, shape and modifier it
 * captured whenever Compose restarts that button's scope. The button therefore recomposes with the
 * same arguments it was last called with.
 */
package app.core;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of TrafficCardKt.ServerToggleButton: composes it again with the same arguments. */
public final class ServerToggleButtonUpdate implements Function2 {
    public final String text;
    public final Function0 onClick;
    /**
     * These three independent flags (enabled, busy, highlighted) reach ServerToggleButton in this
     * order. Swapping adjacent booleans in the constructor would still compile.
     */
    public final boolean enabled;
    public final boolean busy;
    public final boolean highlighted;
    public final Shape shape;
    public final Modifier modifier;
    public final int changed;

    public ServerToggleButtonUpdate(String text, Function0 onClick, boolean enabled, boolean busy, boolean highlighted, Shape shape, Modifier modifier, int changed) {
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.busy = busy;
        this.highlighted = highlighted;
        this.shape = shape;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Bit 0 forces the button to run rather than skip.
        TrafficCardKt.ServerToggleButton(text, onClick, enabled, busy, highlighted, shape, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
