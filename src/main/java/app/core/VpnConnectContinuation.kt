/*
 * Coroutine body with three behaviours chosen by kind, each a small state machine resumed through
 * invokeSuspend. For kind 0, label is the resume point and attempt is the index to move to. For
 * kind 1, attempt is passed to KeepAliveTask. For kind 2, attempt is the resume flag and label
 * holds the countdown. In every kind, invoke runs a fresh copy from create.
 */
package app.core

import android.content.Context
import io.zallator.mobile.util.TunnelKeepAliveJob
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/*
 * kind 0: moves the target of a PositionOwner to index [attempt].
 * kind 1: runs the keep-alive task of a TunnelKeepAliveJob on its dispatcher.
 * kind 2: simulated VPN connection with a 15 second countdown.
 *
 * For kind 2, [attempt] holds the resume state and [label] the saved
 * countdown value.
 */
class VpnConnectContinuation(
    val owner: Any,
    var attempt: Int,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0

    /**
     * Builds the kind 2 form with attempt 0, so a countdown always starts from its first step.
     */
    constructor(model: VPNViewModel, completion: Continuation<Any?>?) :
        this(model, 0, completion, 2)

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val framework = (owner as PositionOwner).tracker
                        label = 1
                        val outcome = moveToIndex(framework.target, attempt, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            1 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val applicationContext: Context =
                            (owner as TunnelKeepAliveJob).applicationContext
                        label = 1
                        // The result of runOn is returned as it is, so a suspension passes
                        // COROUTINE_SUSPENDED upward, and the resumed value is returned at label
                        // 1.
                        return runOn(
                            TunnelKeepAlive.dispatcher,
                            KeepAliveTask(attempt, null, applicationContext),
                            this,
                        )
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return result
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
        // Only kind 2 gets this far, because kinds 0 and 1 return inside their branches.
        val model = owner as VPNViewModel
        val countdown = model.countdownSeconds
        val connecting = model.isConnecting
        val status = model.statusMessage
        if (attempt != 0 && attempt != 1) {
            error("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            try {
                var remaining: Int
                if (attempt == 0) {
                    ResultKt.throwOnFailure(result)
                    connecting.publish(true)
                    status.publish("Подключение через StoreKit...")
                    remaining = 15
                } else {
                    ResultKt.throwOnFailure(result)
                    // The saved countdown resumes one lower; for example, a suspension at 15
                    // resumes at 14.
                    remaining = label - 1
                }
                // The loop runs from 15 down to 0, so it makes 16 publishes and 16 one-second
                // delays before it ends at -1.
                while (remaining > -1) {
                    countdown.publish(remaining)
                    status.publish("Ожидание: $remaining сек...")
                    label = remaining
                    // The state is saved before the delay so that a resume continues the loop
                    // instead of restarting it.
                    attempt = 1
                    if (delayMillis(1000L, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    remaining--
                }
                model.ipAddress.publish("0.0.0.0")
                model.isConnected.publish(true)
            } catch (failure: CancellationException) {
                // Cancellation is rethrown so that it is not reported as a connection error.
                throw failure
            } catch (failure: Exception) {
                // Other exceptions are swallowed after the error is published, and then the normal
                // reset below runs.
                model.errorMessage.publish("Ошибка при подключении")
            }
        } catch (failure: Throwable) {
            connecting.publish(false)
            status.publish(null)
            countdown.publish(0)
            throw failure
        }
        connecting.publish(false)
        status.publish(null)
        countdown.publish(0)
        return Unit
    }

    /**
     * Kinds 0 and 1 carry attempt over as input, while kind 2 resets it through the secondary
     * constructor.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (kind) {
            0 -> VpnConnectContinuation(owner as PositionOwner, attempt, completion as Continuation<Any?>, 0)
            1 -> VpnConnectContinuation(owner as TunnelKeepAliveJob, attempt, completion as Continuation<Any?>, 1)
            else -> VpnConnectContinuation(owner as VPNViewModel, completion as Continuation<Any?>)
        }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as VpnConnectContinuation).invokeSuspend(Unit)
}
