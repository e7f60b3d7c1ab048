package app.core;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** LocalDimens under the name the home screen reads it by. */
public final class ScreenMetricsKt {
    public static final ProvidableCompositionLocal<CardSpec> LocalScreenMetrics = LocalDimens.current;

    private ScreenMetricsKt() {
    }
}
