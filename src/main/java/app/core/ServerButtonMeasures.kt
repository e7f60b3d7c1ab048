package app.core

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer

/** Measures of the home card's server buttons. */
object ServerButtonMeasures {
    /**
     * The width in dp a server button needs to show [text] on one line in the label style, after
     * [icon] (18 dp and an 8 dp gap) when there is one, inside its 16 dp side paddings.
     */
    @JvmStatic
    @Composable
    fun width(text: String, icon: ImageVector?): Float {
        val measurer = rememberTextMeasurer()
        val style = MaterialTheme.typography.labelLarge
        val px = measurer.measure(text, style, maxLines = 1).size.width
        val textDp = with(LocalDensity.current) { px.toDp().value }
        return textDp + (if (icon != null) 18f + 8f else 0f) + 2 * 16f
    }
}
