/*
 * Runs payment sessions from session.actions one at a time: actions before a StartAction are
 * dropped, then session.start is called and each ReadyAction is passed to inputLock.handle inside
 * inputLock.mutate at UserInput priority. A PendingAction finishes the session, and a ResultAction
 * cancels it.
 */
package app.core

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class PaymentWatchJob(
    private val session: PaymentSession
) {
    suspend fun runSession(scope: CoroutineScope) {
        while (scope.isActive) {
            var action = session.actions?.receive()
            val start = action
            if (start !is StartAction) continue
            session.start(start)
            try {
                // Hands ready actions on until a pending or result action arrives
                val watchStates: suspend ((ReadyAction) -> Unit) -> Unit = { onState ->
                    while (action !is PendingAction && action !is ResultAction) {
                        (action as? ReadyAction)?.let(onState)
                        action = session.actions?.receive()
                    }
                }
                val lock = session.inputLock
                lock.mutate(MutatePriority.UserInput) {
                    watchStates { update -> lock.handle(update) }
                }
                when (val last = action) {
                    is PendingAction -> session.finish(last)
                    is ResultAction -> session.cancel()
                    else -> Unit
                }
            } catch (e: CancellationException) {
                session.cancel()
            }
        }
    }
}
