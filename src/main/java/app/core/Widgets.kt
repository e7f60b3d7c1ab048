package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Widgets of the TV dialogs under the name TvDialogBody calls them by. */
object Widgets {
    @JvmStatic
    fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** The dialog's main button (AppButton): text, onClick, modifier, width, primary, busy. */
    @JvmStatic
    @Composable
    fun primaryButton(text: String, onClick: () -> Unit, modifier: Modifier?, width: DpBox?, primary: Boolean, busy: Boolean = false) =
        AppButton(text, onClick, modifier ?: Modifier, ComposeValues.dp(width), primary, busy)

    /** The dialog's cancel button: a plain AppButton. */
    @JvmStatic
    @Composable
    fun secondaryButton(text: String, onClick: () -> Unit, modifier: Modifier? = Modifier, width: DpBox? = null) =
        AppButton(text, onClick, modifier ?: Modifier, ComposeValues.dp(width), false, false)

    /** A failed Result value holding [exception] (runCatching's failure branch). */
    @JvmStatic
    fun createFailure(exception: Throwable): Any = RuntimeHelpers.createFailure(exception)
}
