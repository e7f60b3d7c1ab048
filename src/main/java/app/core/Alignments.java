package app.core;

import androidx.compose.ui.Alignment;

/** Alignment.Companion's values under the names some screens read them by. */
public final class Alignments {
    public static final Alignment.Horizontal center = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Horizontal centerHorizontally = center;

    private Alignments() {
    }
}
