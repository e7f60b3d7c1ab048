package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Helpers R8 merged into one class: here a border stroke of a width in dp and a packed colour. */
object Collections2 {
    @JvmStatic
    fun pairOf(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
}
