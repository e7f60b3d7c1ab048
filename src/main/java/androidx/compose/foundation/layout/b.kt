package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * PaddingKt under the name the screens call it by. The masks are Kotlin's default-argument bits:
 * a set bit leaves that side at its default of 0.
 */
object b {
    /** padding(start, top, end, bottom) */
    @JvmStatic
    fun k(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
            if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp
        )

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun i(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun h(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /** padding(all) */
    @JvmStatic
    fun g(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}
