package app.core

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** Measures for Java callers (the Kotlin names of these are mangled). */
object ComposeMeasures {
    /** The scope's maximum width in pixels (its constraints' maxWidth). */
    @JvmStatic
    fun maxWidthPx(scope: BoxWithConstraintsScope): Int = scope.constraints.maxWidth

    /** [value] dp in whole pixels. */
    @JvmStatic
    fun roundToPx(density: Density, value: Float): Int = with(density) { value.dp.roundToPx() }

    /** The width in pixels of [text] laid out on one line in [style]. */
    @JvmStatic
    fun textWidth(measurer: TextMeasurer, text: String, style: TextStyle): Int =
        measurer.measure(text, style, maxLines = 1).size.width
}
