package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** Focus modifiers under the name the screens call them by. */
object a_2 {
    /** focusProperties */
    @JvmStatic
    fun a(modifier: Modifier, scope: (FocusProperties) -> Unit): Modifier = modifier.focusProperties(scope)

    /** onFocusChanged */
    @JvmStatic
    fun c(modifier: Modifier, onChanged: (FocusState) -> Unit): Modifier = modifier.onFocusChanged(onChanged)

    /** focusRequester */
    @JvmStatic
    fun b(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)
}
