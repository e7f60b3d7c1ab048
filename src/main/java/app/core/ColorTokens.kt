/*
 * Builds material3's default dark colour scheme once, when the object is first initialized, and
 * exposes eleven of its colours as packed longs that Java can read as plain static fields.
 */
package app.core

import androidx.compose.material3.darkColorScheme

/** material3's dark-scheme colours the extended app scheme keeps (packed), for ThemedContainer. */
object ColorTokens {
    private val dark = darkColorScheme()

    /**
     * toLong keeps the 64 bits of the ULong unchanged, so a field can read as negative; toULong,
     * as in ComposeColors.withAlpha, gets the same colour back.
     */
    @JvmField val inversePrimary = dark.inversePrimary.value.toLong()
    @JvmField val secondaryContainer = dark.secondaryContainer.value.toLong()
    @JvmField val onSecondaryContainer = dark.onSecondaryContainer.value.toLong()
    @JvmField val tertiary = dark.tertiary.value.toLong()
    @JvmField val onTertiary = dark.onTertiary.value.toLong()
    @JvmField val tertiaryContainer = dark.tertiaryContainer.value.toLong()
    @JvmField val onTertiaryContainer = dark.onTertiaryContainer.value.toLong()
    @JvmField val inverseSurface = dark.inverseSurface.value.toLong()
    @JvmField val inverseOnSurface = dark.inverseOnSurface.value.toLong()
    @JvmField val errorContainer = dark.errorContainer.value.toLong()
    @JvmField val onErrorContainer = dark.onErrorContainer.value.toLong()
}
