/*
 * Passes the foundation library's Box measure policy to Java callers for a given alignment and
 * min-constraint flag; it keeps no state.
 */
package app.core;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Box's measure policy. */
public final class BoxLayouts {
    private BoxLayouts() {
    }

    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        // Both arguments go straight to the library call, which chooses whether to reuse a policy
        // or build one.
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
