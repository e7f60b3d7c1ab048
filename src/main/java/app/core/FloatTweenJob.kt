/*
 * Scrolls by amount, with the way picked by kind. Kinds 0 and 1 pass the source, cast to
 * ScrollTarget, to scrollByAmount. Any other kind casts the source to NodeHolder, calls its node's
 * scroll-by-offset action and returns the y of the offset that action hands back.
 */
package app.core

class FloatTweenJob(
    private val kind: Int,
    private val source: Any,
    private var amount: Float,
) {
    /**
     * The source must match the type its kind casts to, or the cast throws ClassCastException.
     */
    suspend operator fun invoke(): Any = when (kind) {
        0 -> {
            scrollByAmount(source as ScrollTarget, amount)
            Unit
        }
        1 -> {
            // Kind 1 negates amount, so the same value scrolls the opposite way.
            scrollByAmount(source as ScrollTarget, -amount)
            Unit
        }
        else -> {
            val ctx = source as NodeHolder
            val dispatcher = ctx.node.config.props[NodeActions.scrollByOffset] as (suspend (PointOffset) -> PointOffset)?
                ?: throw IllegalStateException("Required value was null.")
            val job = ctx.node.config.get(NodeProperties.axisRange) as AxisRange
            val offset = packOffset(0.0f, amount)
            // Scroll vertically by the amount and report the consumed vertical offset
            val result = dispatcher(offset)
            result.y
        }
    }
}
