package app.core;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** The composition local of the screen dimensions (CardSpec); the fields are the names screens read it by. */
public final class LocalDimens {
    public static final ProvidableCompositionLocal<CardSpec> current =
            CompositionLocalKt.staticCompositionLocalOf(new TaskDispatcher(14));
    public static final ProvidableCompositionLocal<CardSpec> dimens = current;
    public static final ProvidableCompositionLocal<CardSpec> key = current;
    public static final ProvidableCompositionLocal<CardSpec> local = current;
    public static final ProvidableCompositionLocal<CardSpec> DEFAULT = current;

    private LocalDimens() {
    }
}
