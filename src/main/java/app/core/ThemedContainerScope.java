/*
 * Re-runs ComposeHelpers.ThemedContainer with its saved theme, status-bar flag, content and flags
 * when Compose restarts that scope.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart blocks of theme composables; kind 2 composes ComposeHelpers.ThemedContainer again. */
public final class ThemedContainerScope implements Function2 {
    public final ThemeMode theme;
    public final boolean statusBar;
    public final ComposableLambda content;
    /**
     * The first call's changed flags; invoke sets bit 0 on them so the restarted call runs.
     */
    public final int changed;
    /**
     * ThemedContainer's last argument, passed back as it is and not through updateChangedFlags.
     */
    public final int defaults;
    public final int kind;

    public ThemedContainerScope(ThemeMode theme, boolean statusBar, ComposableLambda content, int changed, int defaults, int kind) {
        this.theme = theme;
        this.statusBar = statusBar;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The second invoke argument is not read.
        ComposeHelpers.ThemedContainer(theme, statusBar, content, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
