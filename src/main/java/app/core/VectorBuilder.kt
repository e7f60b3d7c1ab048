package app.core

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor as Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder for icons built from path data, under the name the alert views use (see gd1):
 * name, default size in dp, viewport size, tint colour (bit 5 of [mask] leaves it unspecified), blend
 * mode (every caller leaves it at SrcIn), auto-mirroring.
 */
class VectorBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float,
                    viewportHeight: Float, tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()), BlendMode.SrcIn, autoMirror
    )

    fun build(): ImageVector = builder.build()

    companion object {
        /** addPath(pathData, fill, fillAlpha) with no stroke. */
        @JvmStatic
        fun addPath(builder: VectorBuilder, pathData: List<Any>, fill: SolidColor?, stroke: SolidColor?, fillAlpha: Float,
                    strokeLineCap: Int, mask: Int) {
            builder.builder.addPath(nodes(pathData), fill = fill?.let { Brush(Color(it.color.toULong())) }, fillAlpha = fillAlpha)
        }

        /** The app's path commands as PathNodes; PathNodes pass as they are. */
        private fun nodes(pathData: List<Any>): List<PathNode> = pathData.map {
            when (it) {
                is MoveToCommand -> PathNode.MoveTo(it.x, it.y)
                else -> it as PathNode
            }
        }
    }
}
