/*
 * Captures the arguments of one AlertView.StatusBar call so its recomposition scope can replay it;
 * invoke casts its first argument to the composer and calls StatusBar again with the stored
 * colour, click handler and modifier.
 */
package app.core;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of AlertView.StatusBar: composes it again with the same arguments. */
public final class StatusBarUpdate implements Function2 {
    public final long backgroundColor;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public StatusBarUpdate(long backgroundColor, Function0 onClick, Modifier modifier, int changed) {
        this.backgroundColor = backgroundColor;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Setting bit 0 of the changed flags makes Compose recompose instead of skipping unchanged
        // arguments; the second argument is not read.
        AlertView.StatusBar(backgroundColor, onClick, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
