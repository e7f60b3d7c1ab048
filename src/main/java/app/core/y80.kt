package app.core

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/** LocalDensity and BoxWithConstraints' height under the names some screens read them by. */
object y80 {
    @JvmField
    val f: ProvidableCompositionLocal<Density> = LocalDensity

    /** The box's maximum height in dp. */
    @JvmStatic
    fun maxHeight(scope: BoxWithConstraintsScope): Float = scope.maxHeight.value
}
