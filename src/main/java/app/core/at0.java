package app.core;

import androidx.compose.ui.Alignment;

/** Alignment.Companion's values under the names some screens read them by. */
public final class at0 {
    public static final Alignment.Vertical p = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal r = Alignment.Companion.getCenterHorizontally();

    private at0() {
    }
}
