package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/**
 * TvFades.tvBottomFade's two stages: kind 0, the graphics layer, draws offscreen so that kind 1, drawn
 * after the content, can fade the bottom TvFades.largeSpacing of it out to transparent; given a [color]
 * (the screen's background), kind 1 fades it into that colour instead.
 */
class BottomFadeBlock @JvmOverloads constructor(private val kind: Int, private val color: Long? = null) : (Any) -> Unit {
    override fun invoke(scope: Any) {
        if (kind == 0) {
            (scope as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
        } else with(scope as ContentDrawScope) {
            drawContent()
            val fade = TvFades.largeSpacing.dp.toPx().coerceAtMost(size.height)
            val colors = if (color != null) listOf(Color.Transparent, Color(color.toULong())) else listOf(Color.Black, Color.Transparent)
            drawRect(
                Brush.verticalGradient(colors, size.height - fade, size.height),
                Offset(0f, size.height - fade), Size(size.width, fade), blendMode = if (color != null) BlendMode.SrcOver else BlendMode.DstIn
            )
        }
    }
}

/**
 * TvFades.tvOverflowFade's draw stage: over the content, a fade of [color] at the top while [state]
 * can scroll back and at the bottom while it can scroll on, each TvFades.largeSpacing high.
 */
class OverflowFadeBlock(private val state: ScrollState, private val color: Long) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) = with(scope) {
        drawContent()
        val fade = TvFades.largeSpacing.dp.toPx().coerceAtMost(size.height / 2)
        val edge = Color(color.toULong())
        if (state.canScrollBackward) {
            drawRect(Brush.verticalGradient(listOf(edge, Color.Transparent), 0f, fade), Offset.Zero, Size(size.width, fade))
        }
        if (state.canScrollForward) {
            drawRect(Brush.verticalGradient(listOf(Color.Transparent, edge), size.height - fade, size.height),
                Offset(0f, size.height - fade), Size(size.width, fade))
        }
    }
}
