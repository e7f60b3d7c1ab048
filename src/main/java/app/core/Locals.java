package app.core;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;

/** Compose's composition locals under the names some screens read them by. */
public final class Locals {
    public static final ProvidableCompositionLocal LocalDensity = CompositionLocalsKt.getLocalDensity();

    private Locals() {
    }
}
