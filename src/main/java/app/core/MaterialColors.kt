/*
 * Builds a material3 light ColorScheme from packed Long colours and wraps it in
 * ResolvedColorScheme. Each of the seventeen given roles is converted through c, and every role
 * not passed keeps lightColorScheme's default.
 */
package app.core

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/** material3's light colour scheme with the app scheme's colours, for ThemedContainer's non-extended scheme. */
object MaterialColors {
    /** lightColorScheme(...) of these colours; the rest keep material3's light defaults. */
    @JvmStatic
    fun create(primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, secondary: Long,
               onSecondary: Long, background: Long, onBackground: Long, surface: Long, onSurface: Long,
               surfaceVariant: Long, onSurfaceVariant: Long, error: Long, onError: Long, outline: Long,
               outlineVariant: Long, scrim: Long, mask: Int): ResolvedColorScheme = ResolvedColorScheme(
        lightColorScheme(
            primary = c(primary), onPrimary = c(onPrimary), primaryContainer = c(primaryContainer),
            onPrimaryContainer = c(onPrimaryContainer), secondary = c(secondary), onSecondary = c(onSecondary),
            background = c(background), onBackground = c(onBackground), surface = c(surface), onSurface = c(onSurface),
            surfaceVariant = c(surfaceVariant), onSurfaceVariant = c(onSurfaceVariant), error = c(error),
            onError = c(onError), outline = c(outline), outlineVariant = c(outlineVariant), scrim = c(scrim)
        )
    )

    /**
     * Reads the Long's bits unchanged as a ULong and gives them to Color's packed-value
     * constructor, so each argument must already be a Compose packed colour. A negative Long keeps
     * its bit pattern instead of failing the conversion.
     */
    private fun c(packed: Long) = Color(packed.toULong())
}
