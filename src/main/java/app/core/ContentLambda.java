/*
 * A three-argument composable body that hands itself, with its kind, state and content, to
 * DialogBodies.content.
 */
package app.core;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Surface contents (DialogBodies.content): kind 0 the content as it is, kind 1 padded by the dimensions. */
public final class ContentLambda implements Function3 {
    public final int kind;
    public final CardSpec state;
    public final Function2 content;

    public ContentLambda(int kind, Function2 content) {
        this.kind = kind;
        this.state = null;
        this.content = content;
    }

    /**
     * Unlike the two-argument constructor, which leaves state null, this one takes kind last.
     */
    public ContentLambda(CardSpec state, Function2 content, int kind) {
        this.kind = kind;
        this.state = state;
        this.content = content;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // scope must be a BoxScope. The caller's changed flags are not forwarded; 0 is passed
        // instead.
        DialogBodies.content((BoxScope) scope, this, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
