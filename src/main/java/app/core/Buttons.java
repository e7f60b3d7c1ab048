package app.core;

import androidx.compose.runtime.Composer;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceScale;

/** tv-material ClickableSurfaceDefaults under the name the alert banner calls it by. */
public final class Buttons {
    private Buttons() {
    }

    /** scale(focusedScale = 1): the surface keeps its size when focused. */
    public static ClickableSurfaceScale defaultButtonColors(int mask) {
        return TvButtonDefaults.scale(mask);
    }

    /** colors(...) of the eight state colours; see SurfaceColorsFactory. */
    public static ClickableSurfaceColors defaultButtonElevation(long container, long content, long focusedContainer,
            long focusedContent, long pressedContainer, long pressedContent, long disabledContainer, long disabledContent,
            Composer composer, int changed, int mask) {
        return SurfaceColorsFactory.colors(container, content, focusedContainer, focusedContent, pressedContainer,
                pressedContent, disabledContainer, disabledContent, mask);
    }
}
