package app.core;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** The app's colour scheme local (ColorSchemes.schemeCache) under the name the FAQ screen reads. */
public final class LocalColors {
    public static final ProvidableCompositionLocal schemeCache = AppColorsKt.LocalAppColors;

    private LocalColors() {
    }
}
