/*
 * Builds one Material 3 Typography when the class loads, from the library defaults with four
 * styles set to SemiBold; ThemeProvider passes it to MaterialTheme.
 */
package app.core

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontWeight

/** The app's text styles, which ThemedContainer gives MaterialTheme (LocalAppTheme reads them). */
object ThemeDefaults {
    @JvmField
    val defaults: Typography = Typography().run {
        // Every style not named here keeps Typography's default.
        copy(
            headlineSmall = headlineSmall.copy(fontWeight = FontWeight.SemiBold),
            titleLarge = titleLarge.copy(fontWeight = FontWeight.SemiBold),
            titleMedium = titleMedium.copy(fontWeight = FontWeight.SemiBold),
            labelLarge = labelLarge.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}
