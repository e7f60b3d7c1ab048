package app.core

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The theme of the app's view-based screens (the payment page) around [content]: dark when [force]
 * is set or the system is in night mode, light otherwise, with the app's text styles.
 */
@Composable
fun ThemeProvider(force: Boolean = false, content: @Composable () -> Unit) {
    val dark = force || isSystemInDarkTheme()
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), typography = ThemeDefaults.defaults) {
        content()
    }
}
