package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

/** Key modifiers under the name the screens call them by. */
object a_2 {
    /** onPreviewKeyEvent: [handler] sees the remote's keys before the focused element. */
    @JvmStatic
    fun b(modifier: Modifier, handler: (KeyEvent) -> Boolean): Modifier = modifier.onPreviewKeyEvent(handler)
}
