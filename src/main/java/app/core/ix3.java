package app.core;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** LocalAppTheme under the name some screens read it by. */
public final class ix3 {
    public static final ProvidableCompositionLocal<Typography> a_3 = LocalAppTheme.current;

    private ix3() {
    }
}
