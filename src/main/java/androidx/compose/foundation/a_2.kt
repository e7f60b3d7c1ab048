package androidx.compose.foundation

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Foundation modifiers under the name the screens call them by. */
object a_2 {
    /** background(color, shape) with a packed colour. */
    @JvmStatic
    fun a(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** clickable(interactionSource, indication = null, onClick = onClick) */
    @JvmStatic
    fun c(modifier: Modifier, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource, onClick: () -> Unit): Modifier =
        modifier.clickable(interactionSource, null, onClick = onClick)
}
