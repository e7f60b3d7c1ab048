/*
 * ProducerCollector receives each emitted value through a, and the mode fixed at construction
 * decides how the four untyped constructor arguments are cast and used. Mode 0 replaces a running
 * job with one launched for the newest value. Mode 1 updates or resets a FlowValue depending on a
 * Boolean flag. Any other mode counts events into three IntBox counters and mirrors whether each
 * is positive into a ToggleState. Arguments that do not match the selected mode's casts fail with
 * ClassCastException on the first value.
 */
package app.core

import app.core.oe0
import app.core.s01
import app.core.th1
import kotlinx.coroutines.flow.internal.ChildCancelledException

class ProducerCollector(
    private val owner: Any?,
    private val scope: Any?,
    private val host: Any?,
    private val collector: Any?,
    private val mode: Int
) : s01 {

    override suspend fun a(value: Any?) {

        when (mode) {

            // Cancels the previous job and starts a new one for the latest value.
            0 -> {
                val holder = owner as JobHolder
                (holder.job as th1?)?.run {
                    c(ChildCancelledException())
                    E()
                }
                // The new job is stored on the shared holder, which is how the next call finds and
                // cancels it.
                holder.job =
                    CoroutineBuilders.launch(
                        scope as oe0,
                        null,
                        CollectWrapper(
                            host as CollectorHolder,
                            collector as s01,
                            value,
                            null
                        ),
                        1
                    )
            }

            1 -> {

                // The update runs only when the flag is true and the owner is ready; either
                // condition failing takes the reset branch.
                if (value as Boolean && (owner as FlowValue).isReady()) {

                    Icons.update(
                        scope as FlowSource,
                        owner,
                        (host as ChannelState).currentValue(),
                        collector as FlowTransform,
                        host.options
                    )

                } else {
                    Icons.reset(owner as FlowValue)
                }
            }

            // Counts start/end events per kind and publishes which kinds are active.
            else -> {

                val event = value as NetworkEvent
                val eventA = owner as IntBox
                val eventB = scope as IntBox
                val eventC = host as IntBox

                // An event of any other type leaves every counter as it is, but the flags below
                // are still compared.
                when (event) {

                    is EventIncrementA -> eventA.value++
                    is EventDecrementA -> eventA.value--
                    is EventDecrementB -> eventA.value--
                    is EventIncrementB -> eventB.value++
                    is EventDecrementC -> eventB.value--
                    is EventIncrementC -> eventC.value++
                    is EventDecrementD -> eventC.value--
                }

                // A kind is active only while its count is above zero, so two increments and one
                // decrement leave 1, still active, while a count of zero or below reads as
                // inactive.
                val aIsPositive = eventA.value > 0
                val bIsPositive = eventB.value > 0
                val cIsPositive = eventC.value > 0

                val state = collector as ToggleState

                // Collecting flips into one flag means a single invalidation per event, and none
                // when every flag is unchanged.
                var changed = false

                if (state.activeA != aIsPositive) {
                    state.activeA = aIsPositive
                    changed = true
                }

                if (state.activeB != bIsPositive) {
                    state.activeB = bIsPositive
                    changed = true
                }

                if (state.activeC != cIsPositive) {
                    state.activeC = cIsPositive
                    changed = true
                }

                if (changed) {
                    ComposeLambdas.invalidate(state)
                }
            }
        }
    }
}
