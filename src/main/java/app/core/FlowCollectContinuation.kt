package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/*
 * Builds a flow that reads a value of [source] and collects it into
 * [collector]. [kind] selects which value is read and how it is handled.
 */
class FlowCollectContinuation(
    val source: UiState,
    val collector: Endpoint,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // kind 0 reads selector 1, kind 1 reads selector 5
                val created = produceFlowFrom(StateReader(source, 1 + (kind shl 2)))
                // Set before the call so that a resume after suspension lands in branch 1 instead
                // of building and collecting the flow a second time.
                label = 1
                if (created.invokeTransaction(StateCollector(kind, collector), this) ===
                    COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }

            // Reached when collection resumes this continuation; a failed collection is rethrown
            // here.
            1 -> ResultKt.throwOnFailure(result)
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FlowCollectContinuation(source, collector, completion as Continuation<Any?>, kind)

    /**
     * Each invoke runs a fresh copy from create, so its label always starts at 0.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as FlowCollectContinuation).invokeSuspend(Unit)
}
