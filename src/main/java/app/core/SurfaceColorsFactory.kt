package app.core

import androidx.compose.ui.graphics.Color
import androidx.tv.material3.ClickableSurfaceColors

/**
 * The eight state colours of a TV surface or button (container/content when idle, focused, pressed,
 * disabled), packed, as Java callers pass them. Bits 6 and 7 of [mask] leave the disabled colours at
 * their defaults: the idle container at 40% alpha and the idle content.
 */
object SurfaceColorsFactory {
    @JvmStatic
    fun colors(container: Long, content: Long, focusedContainer: Long, focusedContent: Long, pressedContainer: Long,
               pressedContent: Long, disabledContainer: Long, disabledContent: Long, mask: Int): ClickableSurfaceColors =
        ClickableSurfaceColors(
            c(container), c(content), c(focusedContainer), c(focusedContent), c(pressedContainer), c(pressedContent),
            if (mask and 64 != 0) c(container).copy(alpha = 0.4f) else c(disabledContainer),
            if (mask and 128 != 0) c(content) else c(disabledContent)
        )

    private fun c(packed: Long) = Color(packed.toULong())
}
