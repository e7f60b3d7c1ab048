package app.core

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Content padding (start, top, end, bottom in dp) as Java callers build it (see LayoutModifiers.padding).
 * It is a PaddingValues, so the layouts that take one (panels, lazy lists) take it as it is.
 */
open class PaddingBox(
    @JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float,
) : androidx.compose.foundation.layout.PaddingValues {
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
        (if (layoutDirection == LayoutDirection.Ltr) start else end).dp

    override fun calculateTopPadding(): Dp = top.dp

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
        (if (layoutDirection == LayoutDirection.Ltr) end else start).dp

    override fun calculateBottomPadding(): Dp = bottom.dp
}
