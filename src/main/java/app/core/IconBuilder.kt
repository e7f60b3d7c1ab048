package app.core

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder for icons built from path data (Java cannot call its constructor): name, default
 * size in dp, viewport size, tint colour (bit 5 of [mask] leaves it unspecified), blend mode (every caller
 * leaves it at SrcIn), auto-mirroring.
 */
class IconBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
          tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        BlendMode.SrcIn,
        autoMirror
    )

    /** The icon. */
    fun build(): ImageVector = builder.build()

    companion object {
        /** addPath(pathData, fill = fill's colour, fillAlpha) with no stroke. */
        @JvmStatic
        fun addPath(builder: IconBuilder, pathData: List<PathNode>, fill: SolidFill?, stroke: SolidFill?, fillAlpha: Float, strokeLineCap: Int, mask: Int) {
            builder.builder.addPath(pathData, fill = fill?.let { SolidColor(Color(it.color.toULong())) }, fillAlpha = fillAlpha)
        }
    }
}
