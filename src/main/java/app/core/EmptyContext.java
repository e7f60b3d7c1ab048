package app.core;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** Helpers R8 merged into one class: mutableStateOf, its never-equal policy and BackHandler. */
public final class EmptyContext implements SnapshotMutationPolicy<Object> {
    /** structuralEqualityPolicy(), the policy mutableStateOf takes by default. */
    public static final EmptyContext A = new EmptyContext();

    public static final SnapshotMutationPolicy NeverEqual = SnapshotStateKt.neverEqualPolicy();

    private EmptyContext() {
    }

    @Override
    public boolean equivalent(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    @Override
    public Object merge(Object previous, Object current, Object applied) {
        return null;
    }

    public static MutableState stateOf(Object value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    /** BackHandler(enabled, onBack): the back key runs onBack while enabled. */
    public static void BackHandlerEffect(boolean enabled, VoidAction onBack, Composer composer, int changed, int defaults) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }

    /** The equality policy under the tab rail's name for it. */
    public static final EmptyContext INSTANCE = A;
}
