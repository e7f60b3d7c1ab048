package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Helpers R8 merged into one class: here the compound key hash update of inlined layouts. */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static void applyKeyHash(int hash, Composer composer, int value, Function2 setter) {
        ComposeNodeCalls.setKeyHash(hash, composer, value, setter);
    }

    /** kotlin.ResultKt.createFailure: a failed Result value holding the throwable. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** A drawable resource as a painter (painterResource). */
    public static androidx.compose.ui.graphics.painter.Painter painterResource(Composer composer, int id) {
        return androidx.compose.ui.res.PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
