package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's colour scheme (ColorSchemes.schemeCache) as the Kotlin paywall reads it: Compose colours
 * under the paywall's names. [scheme] is the scheme itself, for the Java composables.
 */
class TvColors(@JvmField val scheme: AppColorScheme) {
    val background: Color get() = color(scheme.background)
    val surface: Color get() = color(scheme.surface)
    val surfaceFocused: Color get() = color(scheme.surfaceHighlight)
    val onSurface: Color get() = color(scheme.onSurface)
    val textPrimary: Color get() = color(scheme.textPrimary)
    val textSecondary: Color get() = color(scheme.textSecondary)
    val textMuted: Color get() = color(scheme.textMuted)
    val primary: Color get() = color(scheme.primary)
    val onPrimary: Color get() = color(scheme.onPrimary)
    val success: Color get() = color(scheme.success)
    val error: Color get() = color(scheme.error)
    val outline: Color get() = color(scheme.outline)
    val focusBorder: Color get() = color(scheme.borderFocused)

    private fun color(packed: Long) = Color(packed.toULong())
}

/** The screen dimensions (LocalDimens' CardSpec) in Dp under the paywall's names; [spec] for the Java composables. */
class TvDimens(@JvmField val spec: CardSpec) {
    val cornerRadius: Dp get() = spec.cornerRadius.dp
    val focusBorderWidth: Dp get() = spec.borderWidthFocused.dp
    val dividerThickness: Dp get() = spec.borderWidth.dp
    val spacing: Dp get() = spec.spacing.dp
    val smallSpacing: Dp get() = spec.smallSpacing.dp
    val gap: Dp get() = spec.gap.dp
    val contentPadding: Dp get() = spec.padding.dp
    val screenPaddingHorizontal: Dp get() = spec.paddingHorizontal.dp
    val screenPaddingVertical: Dp get() = spec.paddingVertical.dp
}

/** The colour local the paywall reads: the app's scheme, ColorSchemes.schemeCache. */
object LocalTvColors {
    val current: TvColors
        @Composable @ReadOnlyComposable get() = TvColors(ColorSchemes.schemeCache.current)
}

/** The dimension local the paywall reads: LocalDimens. */
object LocalTvDimens {
    val current: TvDimens
        @Composable @ReadOnlyComposable get() = TvDimens(LocalDimens.current.current)
}
