package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

/** Key modifiers under the name the screens call them by. */
object a_2 {
    /** onKeyEvent: [handler] sees the remote's keys the focused element left unhandled. */
    @JvmStatic
    fun a(modifier: Modifier, handler: (KeyEvent) -> Boolean): Modifier = modifier.onKeyEvent(handler)

    /** onPreviewKeyEvent: [handler] sees the remote's keys before the focused element. */
    @JvmStatic
    fun b(modifier: Modifier, handler: (KeyEvent) -> Boolean): Modifier = modifier.onPreviewKeyEvent(handler)
}
