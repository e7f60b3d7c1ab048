package app.core;

import androidx.compose.ui.layout.ContentScale;

/** ContentScale.Companion's values under the names some screens read them by. */
public final class ec0 {
    public static final ContentScale b = ContentScale.Companion.getFit();

    private ec0() {
    }
}
