package app.core;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

/** LocalDensity under the name some screens read it by. */
public final class LocalDensity {
    public static final ProvidableCompositionLocal<Density> key = CompositionLocalsKt.getLocalDensity();

    private LocalDensity() {
    }
}
