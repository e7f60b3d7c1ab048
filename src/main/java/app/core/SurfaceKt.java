/*
 * Exposes a static Surface method to Java that forwards every argument, including the composer and
 * the int flags, to TvButtonCalls.button without changing any of them.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.tv.material3.ClickableSurfaceBorder;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** tv-material's Button under the name the alert views call it by (see TvButtonCalls.button). */
public final class SurfaceKt {
    private SurfaceKt() {
    }

    public static void Surface(Function0 onClick, Modifier modifier, boolean enabled, ClickableSurfaceScale scale,
            ClickableSurfaceShape shape, ClickableSurfaceColors colors, ClickableSurfaceBorder border, PaddingBox padding,
            Function3 content, Composer composer, int changed, int changed1, int defaults) {
        // The argument order must match TvButtonCalls.button exactly. The three trailing ints go
        // through as received, so the callee sees the caller's own flags.
        TvButtonCalls.button(onClick, modifier, enabled, scale, shape, colors, border, padding, content, composer, changed, changed1, defaults);
    }
}
