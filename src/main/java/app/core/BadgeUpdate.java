/*
 * Lets Compose compose AlertView.Badge again when its restart scope is invalidated. The
 * constructor captures the badge's arguments and the caller's changed flags. invoke replays the
 * same call with the composer Compose passes in.
 */
package app.core;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of AlertView.Badge: composes it again with the same arguments. */
public final class BadgeUpdate implements Function2 {
    public final String text;
    public final long backgroundColor;
    public final long contentColor;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public BadgeUpdate(String text, long backgroundColor, long contentColor, Function0 onClick, Modifier modifier, int changed) {
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The second argument is not used. OR-ing 1 into changed forces this restarted call to
        // recompose rather than skip.
        AlertView.Badge(text, backgroundColor, contentColor, onClick, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
