package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.tv.material3.ClickableSurfaceBorder;
import androidx.tv.material3.ClickableSurfaceColors;
import kotlin.jvm.functions.Function0;

/**
 * tv Surface(onClick, modifier, shape, colors, scale, border, content) under the name PaywallComponents calls it by;
 * enabled, tonal elevation and glow are R8's placeholders at their defaults (mask).
 */
public final class Surfaces {
    private Surfaces() {
    }

    public static void clickable(Function0 onClick, Modifier modifier, boolean enabled, float tonalElevation, SurfaceShapes shapes,
            ClickableSurfaceColors colors, SurfaceScale scale, ClickableSurfaceBorder border, Object glow, Object content,
            Composer composer, int changed, int changed1, int defaults) {
        PaywallSurfaces.clickable(onClick, modifier, shapes, colors, scale, border, content, composer, 0);
    }
}
