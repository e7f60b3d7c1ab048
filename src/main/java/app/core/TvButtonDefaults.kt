package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.tv.material3.ButtonColors
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ButtonScale
import androidx.tv.material3.ButtonShape

/**
 * tv-material ButtonDefaults under the name some screens call it by. R8 dropped the arguments every
 * call passed as the same constant: the masks are the full calls' default bits.
 */
object TvButtonDefaults {
    @JvmField
    val containerShape: Shape = ButtonDefaults.ContainerShape

    /** colors(container, content, focused container/content, pressed container/content, disabled container/content) */
    @JvmStatic
    @Composable
    fun colors(container: Long, content: Long, focusedContainer: Long, focusedContent: Long, pressedContainer: Long,
          pressedContent: Long, disabledContainer: Long, disabledContent: Long): ButtonColors =
        ButtonDefaults.colors(c(container), c(content), c(focusedContainer), c(focusedContent), c(pressedContainer),
            c(pressedContent), c(disabledContainer), c(disabledContent))

    /** scale(focusedScale = 1): the button keeps its size when focused. */
    @JvmStatic
    fun scale(mask: Int): ButtonScale = ButtonDefaults.scale(focusedScale = 1f)

    /** shape(shape) for every state. */
    @JvmStatic
    fun shape(shape: Shape, mask: Int): ButtonShape = ButtonDefaults.shape(shape)

    private fun c(packed: Long) = Color(packed.toULong())
}
