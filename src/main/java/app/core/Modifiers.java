package app.core;

import androidx.compose.ui.Modifier;

/** Modifier.Companion under the names some screens read it by. */
public final class Modifiers {
    public static final Modifier.Companion companion = Modifier.Companion;

    private Modifiers() {
    }
}
