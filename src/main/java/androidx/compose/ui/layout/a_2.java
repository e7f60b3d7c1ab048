package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** Layout modifiers under the name the screens call them by. */
public final class a_2 {
    private a_2() {
    }

    /** layoutId(layoutId) */
    public static Modifier c(Modifier modifier, Object layoutId) {
        return LayoutIdKt.layoutId(modifier, layoutId);
    }

    /** layout(measure) */
    public static Modifier b(Modifier modifier, Function3 measure) {
        return LayoutModifierKt.layout(modifier, measure);
    }
}
