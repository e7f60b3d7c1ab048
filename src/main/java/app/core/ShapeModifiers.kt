package app.core

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Panel modifiers of the dialogs. */
object ShapeModifiers {
    /** The default panel colour: the surface variant of the default colour scheme. */
    private val panelColor = Color(0xFF1E222A)

    /** Fills [shape] behind the content with [color], or the panel colour when bit 1 of [mask] is set. */
    @JvmStatic
    fun decorate(modifier: Modifier, shape: Shape, color: Long, mask: Int): Modifier =
        modifier.background(if (mask and 2 != 0) panelColor else Color(color.toULong()), shape)
}
