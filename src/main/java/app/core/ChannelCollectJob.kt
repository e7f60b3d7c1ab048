/*
 * A two-argument suspend block that collects owner.interactions into an InteractionCollector,
 * which is built over a fresh list and the sink state. kind only selects the mode number handed to
 * that collector. invoke builds a new instance through create and starts it at label 0. Collection
 * resumes it at label 1 once it ends.
 */
package app.core

class ChannelCollectJob(
    val owner: InteractionEmitter,
    val sink: MutableState,
    completion: Continuation?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    /**
     * The scope value is ignored. Each new instance copies owner, sink and kind, so the two
     * branches differ only in the kind they pass on.
     */
    override fun create(value: Any?, completion: Continuation): Continuation = when (kind) {
        0 -> ChannelCollectJob(owner, sink, completion, 0)
        else -> ChannelCollectJob(owner, sink, completion, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val continuation = p2 as Continuation
        return when (kind) {
            0 -> (create(scope, continuation) as ChannelCollectJob).invokeSuspend(Unit)
            else -> (create(scope, continuation) as ChannelCollectJob).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                var outcome: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                // Label 1 means collectAll has already run, so only the result check and Unit
                // remain. A resume with any other nonzero label is rejected.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    outcome = Unit
                } else {
                    ResultKt.throwOnFailure(result)
                    val collected = ArrayList<Any?>()
                    val flow = owner.interactions
                    val collector = InteractionCollector(collected, sink, 0)
                    // label is set before the call so that the resumed continuation lands in the
                    // finishing branch and returns Unit.
                    label = 1
                    SharedEventFlow.collectAll(flow, collector, this)
                }
                return outcome
            }

            else -> {
                var outcome: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    outcome = Unit
                } else {
                    ResultKt.throwOnFailure(result)
                    val collected = ArrayList<Any?>()
                    val flow = owner.interactions
                    // Same path as kind 0, except that the collector receives mode 1.
                    val collector = InteractionCollector(collected, sink, 1)
                    label = 1
                    SharedEventFlow.collectAll(flow, collector, this)
                }
                return outcome
            }
        }
    }
}
