package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** Draw modifiers under the name the screens call them by. */
public final class a_2 {
    private a_2() {
    }

    /** drawWithContent(block) */
    public static Modifier c(Modifier modifier, Function1 block) {
        return DrawModifierKt.drawWithContent(modifier, block);
    }

    /** drawBehind(block) */
    public static Modifier a(Modifier modifier, Function1 block) {
        return DrawModifierKt.drawBehind(modifier, block);
    }
}
