package app.core

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Shapes of the alert views: square corners, or rounded ones of one radius in dp. */
object EdgeFactory {
    @JvmField
    val zero: Shape = RectangleShape

    @JvmStatic
    fun zero(): Shape = zero

    /** The tab rail's rectangle. */
    @JvmStatic
    fun defaultEdge(): app.core.RectangleShape = app.core.RectangleShape

    @JvmStatic
    fun uniform(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
