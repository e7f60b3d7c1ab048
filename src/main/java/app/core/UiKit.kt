package app.core

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Widgets of the dialogs under the name AboutDialog calls them by. */
object UiKit {
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    @JvmStatic
    @Composable
    fun spacer(modifier: Modifier = Modifier) = Spacer(modifier)

    /** The dialog button (AppButton): text, onClick, modifier, width, primary, busy. */
    @JvmStatic
    @Composable
    fun button(text: String, onClick: () -> Unit, modifier: Modifier?, width: DpBox?, primary: Boolean, busy: Boolean = false) =
        AppButton(text, onClick, modifier ?: Modifier, ComposeValues.dp(width), primary, busy)
}
