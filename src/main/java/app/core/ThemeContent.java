/*
 * Composes the themed screen for Java callers: invoke hands this object to
 * ThemeBodies.themeContent, which reads the scheme, the status-bar flag and the content.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** ThemedContainer's content inside MaterialTheme: the app's scheme and the screen (ThemeBodies.themeContent). */
public final class ThemeContent implements Function2 {
    public final MaterialColorScheme scheme;
    public final boolean statusBar;
    /**
     * The screen, which themeContent invokes with changed flags 0 inside its providers.
     */
    public final ComposableLambda content;

    public ThemeContent(MaterialColorScheme scheme, boolean statusBar, ComposableLambda content) {
        this.scheme = scheme;
        this.statusBar = statusBar;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Passes 0 as the changed flags whatever value it receives.
        ThemeBodies.themeContent(this, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
