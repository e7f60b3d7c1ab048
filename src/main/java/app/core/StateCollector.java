package app.core;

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

    /** MaterialTheme(colorScheme, shapes, typography, content); null shapes keep material3's. */
    public static void collect(ResolvedColorScheme colorScheme, Shapes shapes, Typography typography, Function2 content,
            Composer composer, int changed) {
        MaterialThemeKt.MaterialTheme(colorScheme.getScheme(), shapes, typography, content, composer, changed,
                shapes == null ? 2 : 0);
    }
}
