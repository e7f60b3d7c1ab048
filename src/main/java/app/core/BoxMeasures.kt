package app.core

import androidx.compose.foundation.layout.BoxWithConstraintsScope

/** BoxWithConstraints' height under the name some screens read it by. */
object BoxMeasures {
    /** The box's maximum height in dp. */
    @JvmStatic
    fun maxHeight(scope: BoxWithConstraintsScope): Float = scope.maxHeight.value
}
