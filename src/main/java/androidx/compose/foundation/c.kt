package androidx.compose.foundation

import androidx.compose.ui.Modifier

/** Focus modifiers under the name the screens call them by. */
object c {
    /** focusGroup */
    @JvmStatic
    fun a(modifier: Modifier): Modifier = modifier.focusGroup()
}
