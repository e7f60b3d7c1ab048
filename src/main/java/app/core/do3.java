package app.core;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** LocalDimens under the name the traffic card reads it by. */
public final class do3 {
    public static final ProvidableCompositionLocal<CardSpec> a = LocalDimens.current;

    private do3() {
    }
}
