package app.core

import androidx.compose.ui.graphics.Color

/** Colour helpers on the packed form Java callers keep colours in (Color.value as a long). */
object ComposeColors {
    /** The packed colour of an ARGB value. */
    @JvmStatic
    fun argb(argb: Long): Long = Color(argb).value.toLong()

    /** [color] with its alpha replaced. */
    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
