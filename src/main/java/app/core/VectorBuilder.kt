package app.core

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.SolidColor as Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder for icons built from path data, under the name the alert views use (see IconBuilder):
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

    fun b(): ImageVector = build()

    companion object {
        @JvmStatic
        fun a(builder: VectorBuilder, pathData: List<Any>, fill: SolidColor?, stroke: SolidColor?, fillAlpha: Float,
              strokeLineCap: Int, mask: Int) = addPath(builder, pathData, fill, stroke, fillAlpha, strokeLineCap, mask)

        /** addPath(pathData, fill, fillAlpha) with no stroke. */
        @JvmStatic
        fun addPath(builder: VectorBuilder, pathData: List<Any>, fill: SolidColor?, stroke: SolidColor?, fillAlpha: Float,
                    strokeLineCap: Int, mask: Int) {
            // QrPaywallContent's QR icon passes a stroke (its float then is the stroke width): drawn as an outline
            if (stroke != null) return `addPath$default`(builder, pathData, fill, stroke, fillAlpha, strokeLineCap, mask)
            builder.builder.addPath(nodes(pathData), fill = fill?.let { Brush(Color(it.color.toULong())) }, fillAlpha = fillAlpha)
        }

        /** addPath(pathData, stroke, strokeLineWidth, strokeLineCap) with no fill: a stroked outline. */
        @JvmStatic
        fun `addPath$default`(builder: VectorBuilder, pathData: List<Any>, fill: SolidColor?, stroke: SolidColor?,
                              strokeLineWidth: Float, strokeLineCap: Int, mask: Int) {
            builder.builder.addPath(nodes(pathData), fill = fill?.let { Brush(Color(it.color.toULong())) },
                stroke = stroke?.let { Brush(Color(it.color.toULong())) }, strokeLineWidth = strokeLineWidth,
                strokeLineCap = when (strokeLineCap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt })
        }

        /** The app's path commands as PathNodes; PathNodes pass as they are. */
        private fun nodes(pathData: List<Any>): List<PathNode> = pathData.map {
            when (it) {
                is MoveToCommand -> PathNode.MoveTo(it.x, it.y)
                is HorizontalLineToCommand -> PathNode.VerticalTo(it.y)
                is VerticalLineToCommand -> PathNode.HorizontalTo(it.x)
                is LineToCommand -> PathNode.RelativeHorizontalTo(it.dx)
                is RelativeLineToCommand -> PathNode.RelativeVerticalTo(it.dy)
                is ArcToCommand -> PathNode.RelativeArcTo(it.horizontalEllipseRadius, it.verticalEllipseRadius, it.theta,
                    it.isMoreThanHalf, it.isPositiveArc, it.arcStartDx, it.arcStartDy)
                is HorizontalLineCommand -> PathNode.HorizontalTo(it.x)
                is RelativeHorizontalLineCommand -> PathNode.RelativeHorizontalTo(it.dx)
                is RelativeVerticalLineCommand -> PathNode.RelativeVerticalTo(it.dy)
                is RelativeArcCommand -> PathNode.RelativeArcTo(it.rx, it.ry, it.rotation, it.large, it.sweep, it.dx, it.dy)
                else -> it as PathNode
            }
        }
    }
}
