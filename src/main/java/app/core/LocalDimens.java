package app.core;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import kotlin.jvm.functions.Function0;

/** The composition local of the screen dimensions (CardSpec); the fields are the names screens read it by. */
public final class LocalDimens {
    public static final ProvidableCompositionLocal<CardSpec> current =
            CompositionLocalKt.staticCompositionLocalOf((Function0<CardSpec>) CardSpec::new);
    public static final ProvidableCompositionLocal<CardSpec> dimens = current;
    public static final ProvidableCompositionLocal<CardSpec> key = current;
    public static final ProvidableCompositionLocal<CardSpec> local = current;
    public static final ProvidableCompositionLocal<CardSpec> DEFAULT = current;

    private LocalDimens() {
    }
}
