package app.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Draw blocks of the home card; kind 2 draws the content only once the state says it is ready. */
public final class DrawWhenReadyBlock implements Function1 {
    public final int kind;
    public final MutableState state;

    public DrawWhenReadyBlock(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope) {
        // kind 2: ServerLabel's text stays invisible while it is still shrinking to fit.
        if (((Boolean) state.getValue()).booleanValue()) {
            ((ContentDrawScope) scope).drawContent();
        }
        return Unit.INSTANCE;
    }
}
