/*
 * Hands a paired request for two state holders to the event bus dispatcher.
 */
package app.core

/**
 * Runs the paired request on [EventBusHolder.dispatcher].
 */
class PairFetchJob(
    private val left: StateHolder<*>,
    private val right: StateHolder<*>,
    private val priority: Int,
) {
    suspend fun run() {
        // Priority 0 maps to level 0; any other value, such as 5, maps to 2.
        switchContext(
            EventBusHolder.dispatcher,
            PairRequest(left, right, null, if (priority == 0) 0 else 2)
        )
    }
}
