/*
 * Holds ServerLabel's five arguments and its changed flags, and replays the call with them when
 * Compose restarts that scope. Nothing is recomputed, so the label comes back with the exact text,
 * style, colour and minimum scale it last had.
 */
package app.core;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of TrafficCardKt.ServerLabel: composes it again with the same arguments. */
public final class ServerLabelUpdate implements Function2 {
    public final String text;
    public final TextStyle style;
    /**
     * A packed Compose colour value, kept as a raw long and passed through unchanged.
     */
    public final long color;
    public final Modifier modifier;
    public final float minScale;
    public final int changed;

    public ServerLabelUpdate(String text, TextStyle style, long color, Modifier modifier, float minScale, int changed) {
        this.text = text;
        this.style = style;
        this.color = color;
        this.modifier = modifier;
        this.minScale = minScale;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        TrafficCardKt.ServerLabel(text, style, color, modifier, minScale, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
