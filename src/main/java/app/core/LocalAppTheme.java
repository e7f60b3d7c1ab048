package app.core;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The composition local of the app's text styles: material3's LocalTypography, which ThemedContainer
 * fills through MaterialTheme. The fields are the names screens read it by.
 */
public final class LocalAppTheme {
    public static final ProvidableCompositionLocal<Typography> current = TypographyKt.getLocalTypography();
    public static final ProvidableCompositionLocal<Typography> Current = current;
    public static final ProvidableCompositionLocal<Typography> CURRENT = current;
    public static final ProvidableCompositionLocal<Typography> INSTANCE = current;
    public static final ProvidableCompositionLocal<Typography> key = current;
    public static final ProvidableCompositionLocal<Typography> localTheme = current;

    private LocalAppTheme() {
    }
}
