package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** Focus modifiers under the name the screens call them by. */
object a_2 {
    /** focusRequester */
    @JvmStatic
    fun b(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)
}
