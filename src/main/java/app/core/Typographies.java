package app.core;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** LocalAppTheme under the name some screens read it by. */
public final class Typographies {
    public static final ProvidableCompositionLocal<Typography> localTypography = LocalAppTheme.current;

    private Typographies() {
    }
}
