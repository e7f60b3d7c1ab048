/*
 * Collects flow values with behaviour chosen by switcher, casting source and scope differently per
 * case. Case 0 stops at the first value a predicate accepts and stores it in a JobHolder. Case 1
 * runs a side effect, then forwards the value. Case 2 tracks network events in an accumulator and
 * publishes a bit mask. Any other switcher moves or animates a position state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

class FlowOperator(@JvmField val source: Any?, @JvmField val switcher: Int, @JvmField val scope: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (switcher) {
            0 -> {
                val predicate = source as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (scope as JobHolder).result = value
                    // Throwing ends the upstream collection right after the first match, with this
                    // collector as the exception's owner.
                    throw AbortFlowException(this)
                }
            }
            1 -> {
                val flowCollector = source as FlowCollector<Any?>
                val sideEffect = scope as suspend (Any?) -> Unit
                // The side effect finishes before the value reaches the downstream collector.
                sideEffect(value)
                flowCollector.emit(value)
            }
            2 -> {
                val event = value as NetworkEvent
                val processor = scope as EventProcessor
                val accumulator = source as Accumulator
                // Increment events are stored whole, while each decrement kind removes by its
                // start field.
                if (event is EventIncrementB || event is EventIncrementScopedLocalA || event is EventIncrementA) {
                    accumulator.add(event)
                } else if (event is EventDecrementC) {
                    accumulator.remove(event.start)
                } else if (event is EventDecrementD) {
                    accumulator.remove(event.start)
                } else if (event is EventDecrementA) {
                    accumulator.remove(event.start)
                } else if (event is EventDecrementB) {
                    accumulator.remove(event.start)
                }
                val items = accumulator.items
                val size = accumulator.size
                // The mask is rebuilt from every held event, with 1 for scoped-local A, 2 for B
                // and 4 for A; holding one B and one A gives 6. Only increments are ever added, so
                // decrements set no bits.
                var newMask = 0
                for (index in 0 until size) {
                    when (items[index] as NetworkEvent) {
                        is EventIncrementB -> newMask = newMask or 2
                        is EventIncrementScopedLocalA -> newMask = newMask or 1
                        is EventIncrementA -> newMask = newMask or 4
                    }
                }
                processor.state.update(newMask)
            }
            else -> {
                val packed = (value as Position).packedValue
                val popoverState = source as PositionState
                // Animation is launched only when both positions pass Trace.isAttached and their
                // keys differ; otherwise the state jumps at once.
                if (Trace.isAttached((popoverState.value as Position).packedValue) && Trace.isAttached(packed) &&
                    Position.keyOf((popoverState.value as Position).packedValue) != Position.keyOf(packed)
                ) {
                    (scope as CoroutineScope).launch { popoverState.animateTo(Position(packed)) }
                } else {
                    popoverState.moveTo(Position(packed))
                }
            }
        }
    }
}
