/*
 * Coroutine body that reads the gesture state of scroller, packs velocityX and velocityY into one
 * offset with packOffset, and passes both to a_2.a with itself as the continuation. The label
 * field records the resume point: 0 on the first run, 1 after a suspension, and any other value
 * throws. The invoke method runs a fresh copy built by create, so every call starts at label 0.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Hands the packed velocity pair to the gesture state of [scroller].
class FlingContinuation(
    val scroller: PaymentSession,
    val velocityX: Float,
    val velocityY: Float,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val state = scroller.gestureState
                val offset = packOffset(velocityX, velocityY)
                // The label is set before the call so that, if it suspends, the resumption takes
                // the branch that only rethrows a failed result.
                label = 1
                if (androidx.compose.foundation.gestures.a_2.a(state, offset, this) ===
                    COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> ResultKt.throwOnFailure(result)
            else ->
                error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FlingContinuation(scroller, velocityX, velocityY, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as FlingContinuation).invokeSuspend(Unit)
}
