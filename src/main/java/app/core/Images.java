package app.core;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

/**
 * Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) less the
 * description and the colour filter, which the callers leave null; the bits are the full call's.
 */
public final class Images {
    private Images() {
    }

    public static void image(Painter painter, Modifier modifier, Alignment alignment, ContentScale contentScale, float alpha,
            Composer composer, int changed, int defaults) {
        ImageKt.Image(painter, null, modifier, alignment, contentScale, alpha, (ColorFilter) null, composer, changed, defaults);
    }
}
