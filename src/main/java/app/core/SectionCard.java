package app.core;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/** The app's panel (AppPanel.render) under the name the support card calls it by. */
public final class SectionCard {
    private SectionCard() {
    }

    public static void render(Modifier modifier, Shape shape, boolean focusable, boolean outlineOnFocus,
            PaddingValues contentPadding, Object content, Composer composer, int changed, int defaults) {
        AppPanel.render(modifier, shape, focusable, outlineOnFocus, contentPadding, content, composer, changed, defaults);
    }
}
