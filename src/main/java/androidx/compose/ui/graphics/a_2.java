package androidx.compose.ui.graphics;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** Graphics modifiers under the name the screens call them by. */
public final class a_2 {
    private a_2() {
    }

    /** graphicsLayer(block) */
    public static Modifier a(Modifier modifier, Function1 block) {
        return GraphicsLayerModifierKt.graphicsLayer(modifier, block);
    }
}
