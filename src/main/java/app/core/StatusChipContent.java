/*
 * Supplies the state chip's panel body as a three-argument lambda: invoke ignores the scope and
 * the incoming changed flags, casts the composer, and draws SubscriptionBodies.statusChip with the
 * captured panel, scheme and dimensions.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The state chip's panel body (SubscriptionScreensKt.StatusChip). */
public final class StatusChipContent implements Function3 {
    private final SubPanelUi panel;
    private final ColorScheme scheme;
    private final CardSpec dimensions;
    private final long stateColor;

    public StatusChipContent(SubPanelUi panel, ColorScheme scheme, CardSpec dimensions, long stateColor) {
        this.panel = panel;
        this.scheme = scheme;
        this.dimensions = dimensions;
        this.stateColor = stateColor;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // stateColor is a packed Color value, and statusChip unpacks it for both the dot and the
        // label.
        SubscriptionBodies.statusChip(panel, scheme, dimensions, stateColor, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
