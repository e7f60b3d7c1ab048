package app.core;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** kotlin.collections' mapOf(vararg pairs) under the name its callers use. */
public final class BorderModifiers {
    private BorderModifiers() {
    }

    public static Map pairsOf(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** Modifier.border(width dp, brush, shape): PaywallScreen's step badges. */
    public static androidx.compose.ui.Modifier border(androidx.compose.ui.Modifier modifier, float width,
            androidx.compose.ui.graphics.Brush brush, androidx.compose.ui.graphics.Shape shape) {
        return PaywallBorders.border(modifier, width, brush, shape);
    }

    public static Map of(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
