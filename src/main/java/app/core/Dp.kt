package app.core

/** Compose's Dp comparisons and text for Java callers (its own members are mangled: equals-impl0, toString-impl). */
object Dp {
    @JvmStatic
    fun equalsValue(a: Float, b: Float): Boolean = androidx.compose.ui.unit.Dp(a) == androidx.compose.ui.unit.Dp(b)

    @JvmStatic
    fun format(value: Float): String = androidx.compose.ui.unit.Dp(value).toString()
}
