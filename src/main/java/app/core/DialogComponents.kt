package app.core

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** Pieces of the TV dialogs under the name the QR dialog calls them by. */
object DialogComponents {
    /** The dialog's leading icon: 24 dp in the theme's primary colour. */
    @JvmStatic
    @Composable
    fun Icon(icon: ImageVector, contentDescription: String?) =
        Icon(icon, contentDescription, Modifier.size(24.dp), MaterialTheme.colorScheme.primary)

    /** The dialog's button (AppButton): text, onClick, modifier, width, primary, busy. */
    @JvmStatic
    @Composable
    fun TextButton(text: String, onClick: () -> Unit, modifier: Modifier?, width: DpBox?, primary: Boolean, busy: Boolean = false) =
        AppButton(text, onClick, modifier ?: Modifier, ComposeValues.dp(width), primary, busy)
}
