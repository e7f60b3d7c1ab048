package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.tv.material3.ClickableSurfaceBorder;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceGlow;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** tv-material's clickable Surface under the name the FAQ cards call it by (see ClickableSurfaceKt). */
public final class ClickableCard {
    private ClickableCard() {
    }

    public static void render(Function0 onClick, Modifier modifier, boolean enabled, float tonalElevation,
            ClickableSurfaceShape shape, ClickableSurfaceColors colors, ClickableSurfaceScale scale,
            ClickableSurfaceBorder border, ClickableSurfaceGlow glow, Function3 content, Composer composer, int changed,
            int changed1, int defaults) {
        ClickableSurfaceKt.ClickableSurface(onClick, modifier, enabled, tonalElevation, shape, colors, scale, border, glow,
                content, composer, changed, changed1, defaults);
    }
}
