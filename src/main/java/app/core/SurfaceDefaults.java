/*
 * Java-facing aliases for TV button defaults: the shape, scale and colour helpers each forward to
 * TvButtonDefaults or SurfaceColorsFactory and return that result unchanged.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;

/** tv-material ButtonDefaults under the name the alert views call it by (see TvButtonDefaults). */
public final class SurfaceDefaults {
    /**
     * Read once, when the class is initialised, from TvButtonDefaults.containerShape.
     */
    public static final Shape defaultEdge = TvButtonDefaults.containerShape;

    private SurfaceDefaults() {
    }

    public static ClickableSurfaceShape cornerShape(Shape shape, int mask) {
        return TvButtonDefaults.shape(shape, mask);
    }

    public static ClickableSurfaceScale outlineShape(int mask) {
        return TvButtonDefaults.scale(mask);
    }

    public static ClickableSurfaceColors colors(long container, long content, long focusedContainer, long focusedContent,
            long pressedContainer, long pressedContent, long disabledContainer, long disabledContent, Composer composer,
            int mask) {
        // The Composer parameter is accepted but not passed on. The mask goes through, so
        // SurfaceColorsFactory's bits 6 and 7 can replace the disabled colours with its defaults.
        return SurfaceColorsFactory.colors(container, content, focusedContainer, focusedContent, pressedContainer,
                pressedContent, disabledContainer, disabledContent, mask);
    }
}
