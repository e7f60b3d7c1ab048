/*
 * Lets AlertBodies.label be passed as an untyped three-argument function, casting the scope to
 * RowScope and the composer argument to Composer.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Button labels; kind 3 is a badge's text (AlertBodies.label). */
public final class LabelContent implements Function3 {
    public final int kind;
    public final String text;

    public LabelContent(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Passes 0 instead of the caller's changed value; a scope that is not a RowScope fails the
        // cast.
        AlertBodies.label((RowScope) scope, text, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
