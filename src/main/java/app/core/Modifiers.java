package app.core;

import androidx.compose.ui.Modifier;

/** Modifier.Companion under the names some screens read it by. */
public final class Modifiers {
    public static final Modifier.Companion companion = Modifier.Companion;

    private Modifiers() {
    }

    /** The empty Modifier under the tab rail's name for it. */
    public static final Modifier EMPTY = Modifier.Companion;
}
