package app.core;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

/** The app's text styles as the screens read them: the Typography LocalAppTheme holds. */
public final class AppTheme {
    private AppTheme() {
    }

    public static Typography typography(Composer composer) {
        return (Typography) composer.consume(LocalAppTheme.current);
    }
}
