package app.core;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** The colour scheme local (ColorSchemes.schemeCache) under the name some screens read it by. */
public final class AppColorsKt {
    public static final ProvidableCompositionLocal<AppColorScheme> LocalAppColors = ColorSchemes.schemeCache;

    private AppColorsKt() {
    }
}
