package app.core;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Surface contents; kind 0 composes the given content as it is (AlertBodies.content). */
public final class ContentLambda implements Function3 {
    public final int kind;
    public final Function2 content;

    public ContentLambda(int kind, Function2 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        AlertBodies.content((BoxScope) scope, content, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
