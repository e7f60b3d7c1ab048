package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

/** The app's theme root under the name the home screen calls it by: ComposeHelpers.ThemedContainer. */
public final class AppThemeKt {
    private AppThemeKt() {
    }

    public static void AppTheme(ThemeMode theme, boolean statusBar, ComposableLambda content, Composer composer, int changed, int defaults) {
        ComposeHelpers.ThemedContainer(theme, statusBar, content, composer, changed, defaults);
    }
}
