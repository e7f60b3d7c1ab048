/*
 * Builds a material3 ColorScheme from packed colour values, so Java code can get one through a
 * plain constructor. The secondary constructor converts each of its 29 values with c and copies
 * them onto lightColorScheme(). It fills the surface-container roles, which it does not take, from
 * surface, surfaceVariant and background.
 */
package app.core

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * A material3 ColorScheme built by ThemedContainer from the app's scheme, for Java callers (they cannot
 * call ColorScheme's constructor): the 29 colours of material3's scheme in its order, packed.
 */
class ResolvedColorScheme(val scheme: ColorScheme) {
    /**
     * surfaceContainer, surfaceContainerHigh, surfaceContainerHighest and surfaceBright all take
     * surfaceVariant. surfaceContainerLow takes surface, and surfaceContainerLowest and surfaceDim
     * take background. Any role not named keeps lightColorScheme's value.
     */
    constructor(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long, tertiary: Long,
        onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long, background: Long, onBackground: Long,
        surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long, surfaceTint: Long,
        inverseSurface: Long, inverseOnSurface: Long, error: Long, onError: Long, errorContainer: Long,
        onErrorContainer: Long, outline: Long, outlineVariant: Long, scrim: Long
    ) : this(
        lightColorScheme().copy(
            primary = c(primary), onPrimary = c(onPrimary), primaryContainer = c(primaryContainer),
            onPrimaryContainer = c(onPrimaryContainer), inversePrimary = c(inversePrimary), secondary = c(secondary),
            onSecondary = c(onSecondary), secondaryContainer = c(secondaryContainer),
            onSecondaryContainer = c(onSecondaryContainer), tertiary = c(tertiary), onTertiary = c(onTertiary),
            tertiaryContainer = c(tertiaryContainer), onTertiaryContainer = c(onTertiaryContainer),
            background = c(background), onBackground = c(onBackground), surface = c(surface), onSurface = c(onSurface),
            surfaceVariant = c(surfaceVariant), onSurfaceVariant = c(onSurfaceVariant), surfaceTint = c(surfaceTint),
            inverseSurface = c(inverseSurface), inverseOnSurface = c(inverseOnSurface), error = c(error),
            onError = c(onError), errorContainer = c(errorContainer), onErrorContainer = c(onErrorContainer),
            outline = c(outline), outlineVariant = c(outlineVariant), scrim = c(scrim),
            surfaceContainer = c(surfaceVariant), surfaceContainerHigh = c(surfaceVariant),
            surfaceContainerLow = c(surface), surfaceContainerLowest = c(background), surfaceContainerHighest = c(surfaceVariant),
            surfaceBright = c(surfaceVariant), surfaceDim = c(background)
        )
    )

    /**
     * c lives in the companion because the arguments to this(...) are evaluated before the
     * instance exists, so no instance method could be called there.
     */
    private companion object {
        // The Long is read as Color's raw packed value, not as ARGB. For an sRGB colour the ARGB
        // sits in the high 32 bits, so 0xFF112233 must arrive as 0xFF11223300000000.
        fun c(packed: Long) = Color(packed.toULong())
    }
}
