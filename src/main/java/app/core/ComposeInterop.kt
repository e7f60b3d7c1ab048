package app.core

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Compose members whose value-class types Java code cannot reach. */
object ComposeInterop {
    /** The int behind a boxed FocusDirection: 1 next, 2 previous, 3 left, 4 right, 5 up, 6 down. */
    @JvmStatic
    fun directionOf(direction: Any): Int = when (direction as FocusDirection) {
        FocusDirection.Next -> 1
        FocusDirection.Previous -> 2
        FocusDirection.Left -> 3
        FocusDirection.Right -> 4
        FocusDirection.Up -> 5
        FocusDirection.Down -> 6
        else -> 0
    }

    /** Sets the layer's compositing strategy: 0 auto, 1 offscreen, 2 modulate alpha. */
    @JvmStatic
    fun setCompositingStrategy(scope: GraphicsLayerScope, strategy: Int) {
        scope.compositingStrategy = when (strategy) {
            1 -> CompositingStrategy.Offscreen
            2 -> CompositingStrategy.ModulateAlpha
            else -> CompositingStrategy.Auto
        }
    }
}
