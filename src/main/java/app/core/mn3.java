package app.core;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** The colour scheme local (ColorSchemes.schemeCache) under the name some screens read it by. */
public final class mn3 {
    public static final ProvidableCompositionLocal<AppColorScheme> c = ColorSchemes.schemeCache;

    private mn3() {
    }
}
