package app.core;

import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.LiveData;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

/** Helpers R8 merged into one class: materializeModifier and MaterialTheme. */
public final class StateCollector {
    private StateCollector() {
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier resolve(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** MaterialTheme(colorScheme, shapes, typography, content); null shapes keep material3's. */
    public static void collect(ResolvedColorScheme colorScheme, Shapes shapes, Typography typography, Function2 content,
            Composer composer, int changed) {
        MaterialThemeKt.MaterialTheme(colorScheme.getScheme(), shapes, typography, content, composer, changed,
                shapes == null ? 2 : 0);
    }

    /**
     * A LiveData or a StateFlow as Compose state (observeAsState / collectAsState): the LiveData's value,
     * or [initial] until it has one. The state is a MutableState underneath.
     */
    public static MutableState collectAsState(Object source, Object initial, Composer composer, int changed) {
        if (source instanceof StateFlow) {
            return (MutableState) SnapshotStateKt.collectAsState((StateFlow) source, null, composer, 0, 1);
        }
        return (MutableState) androidx.compose.runtime.livedata.LiveDataAdapterKt.observeAsState((LiveData) source, initial, composer, 0);
    }
}
