package app.core

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

/**
 * Boxes of Compose value classes for Java callers, which cannot name their constructors: the screens
 * pass small holders (TextAlignment, TextSlant, DpBox, ...) that the adapters turn into these.
 */
object ComposeValues {
    @JvmStatic
    @JvmName("textAlign")
    fun textAlign(value: Any?): TextAlign? = when ((value as TextAlignment?)?.value) {
        null -> null
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        5 -> TextAlign.Start
        6 -> TextAlign.End
        else -> TextAlign.Unspecified
    }

    @JvmStatic
    @JvmName("fontStyle")
    fun fontStyle(value: Any?): FontStyle? = (value as TextSlant?)?.let { FontStyle(it.value) }

    /**
     * [value] as T without Kotlin's arity check on function types: a composable lambda from Java
     * (ComposableLambda) is every FunctionN at once, which that check rejects.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> unchecked(value: Any): T = value as T

    @JvmStatic
    @JvmName("dp")
    fun dp(value: Any?): Dp? = (value as DpBox?)?.let { Dp(it.value) }

    /** The packed value of a boxed Offset (Java cannot call its unbox-impl). */
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun offset(value: Any?): Long = (value as androidx.compose.ui.geometry.Offset).packedValue
}
