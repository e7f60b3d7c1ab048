/*
 * Wraps a suspend transform as a three-argument flow step: for each collector and value, it runs
 * transform on the value and emits the result to that collector. Each invoke builds a fresh
 * instance, so separate calls never share label, collector or value.
 */
package app.core

class TransformCollector(
    transform: Function2<Any?, Any?, Any?>,
    completion: Continuation?,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    var label = 0
    var collector: FlowCollector? = null
    var value: Any? = null
    val transform: SuspendLambda = transform as SuspendLambda

    override fun invoke(collector: Any?, value: Any?, completion: Any?): Any? {
        val emitter = collector as FlowCollector?
        val continuation = completion as Continuation?
        val instance = TransformCollector(transform as Function2<Any?, Any?, Any?>, continuation)
        instance.collector = emitter
        instance.value = value
        return instance.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var transformed = result
        val emitter: FlowCollector?
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                emitter = collector
                val latest = value
                collector = emitter
                label = 1
                // transform runs with this as its continuation; if it suspends, its result arrives
                // later at label 1.
                transformed = (transform as Function2<Any?, Any?, Any?>).invoke(latest, this)
                if (transformed === coroutineSuspended) return coroutineSuspended
            }

            1 -> {
                emitter = collector
                ResultKt.throwOnFailure(result)
            }

            2 -> {
                ResultKt.throwOnFailure(result)
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The collector field is cleared before emitting. Label 2 lets a suspended emit finish by
        // returning Unit.
        collector = null
        label = 2
        if (emitter!!.emit(transformed, this) === coroutineSuspended) return coroutineSuspended
        return Unit
    }
}
