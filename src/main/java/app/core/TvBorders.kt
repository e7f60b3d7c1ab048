package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Shape
import androidx.tv.material3.Border

/** tv-material Border for Java callers (its constructor takes a Dp). */
object TvBorders {
    @JvmStatic
    fun of(stroke: BorderStroke, shape: Shape): Border = Border(stroke, shape = shape)
}
