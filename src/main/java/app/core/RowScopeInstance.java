package app.core;

import androidx.compose.ui.Modifier;

/** RowScope's weight for the Java composables (foundation's RowScopeInstance is internal): the child's share of the row. */
public final class RowScopeInstance {
    private RowScopeInstance() {
    }

    public static Modifier weight(float weight) {
        return WeightModifiers.weight(weight);
    }
}
