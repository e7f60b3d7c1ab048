package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

/**
 * JobSlot.runInSlot's body: the new run takes the slot, cancelling the job that held it, then runs
 * [block] under the slot's mutex, and frees the slot when it ends if it still holds it.
 */
class SlotRunBlock(
    private val slot: JobSlot,
    private val block: suspend () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val job = scope.coroutineContext[Job]
        @Suppress("UNCHECKED_CAST")
        (slot.activeJob as java.util.concurrent.atomic.AtomicReference<Job?>).getAndSet(job)?.cancel()
        try {
            return slot.scope.withLock { block() }
        } finally {
            @Suppress("UNCHECKED_CAST")
            (slot.activeJob as java.util.concurrent.atomic.AtomicReference<Job?>).compareAndSet(job, null)
        }
    }
}
