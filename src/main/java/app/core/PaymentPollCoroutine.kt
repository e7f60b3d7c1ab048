/*
 * Performs one status check of a QR payment and turns the response into UI state. run fetches the
 * status on the IO dispatcher and writes a PaymentState or PayQrCode into result. It stores the
 * payment id in paidTime and, on a paid status, marks paidFlag and calls onSuccess. The Compose
 * states passed in are shared with ScreenUtils.startPolling, which may be called at the end to
 * start a new poll when another method was queued in pendingRef while this request ran.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import android.content.Context
import androidx.compose.runtime.MutableState
import io.zallator.mobile.api.models.APIError
import io.zallator.mobile.api.models.PayQrResponse
import io.zallator.mobile.api.models.TvPaywall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import core.ToastBus
import core.ToastMessage as SnackbarMessage

class PaymentPollCoroutine(
    private val plan: String,
    private val onSuccess: () -> Unit,
    private val onRetry: () -> Unit,
    private val refresh: Boolean,
    private val paywall: TvPaywall,
    private val method: String,
    private val paidTime: MutableState<Long?>,
    private val context: Context,
    private val paidFlag: MutableState<Boolean>,
    private val attemptCounter: AttemptCounter,
    private val result: MutableState<PaymentStatus?>,
    private val pendingRef: MutableState<String?>,
    private val pollingFlag: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val paymentTimer: MutableState<Any?>,
    private val stateHolder: MutableState<Any?>
) {
    suspend fun run() {
        // The plan is only sent while no payment id is known yet.
        val requestPlan = if (paidTime.value == null) plan else null
        // FetchStatusCoroutine is the block run on Dispatchers.IO; the when maps its four result
        // kinds, and any other kind throws NoWhenBranchMatchedException.
        when (val status = withContext(
            Dispatchers.IO,
            FetchStatusCoroutine(context, requestPlan, method, refresh, paidTime)
        )) {
            is PaymentResultSuccess -> {
                val payQr = status.data as PayQrResponse
                // Any result other than exactly 1, including a missing one, counts as a failure
                // and shows the server's title and message with the last flag false.
                if (payQr.result == null || payQr.result != 1) {
                    val title = payQr.title
                    val message = payQr.message
                    val block0 = PaymentState(title, message, false)
                    result.value = block0

                } else {
                    // Once stored, paidTime makes later runs send a null plan; for example, payId
                    // 42 becomes 42L here and the next run requests without the plan.
                    if (payQr.payId != null) {
                        val obj2 = payQr.payId as Number
                        val block2 = obj2.toLong()
                        paidTime.value = block2

                    }
                    if (payQr.status == "paid") {
                        // paidFlag guards the analytics call so a repeated paid response logs the
                        // plan only once, while onSuccess is still called on every paid response;
                        // runCatching keeps an analytics failure from stopping onSuccess.
                        if (!paidFlag.value) {
                            paidFlag.value = true
                            runCatching {
                                Analytics.logPlan(plan)
                            }
                        }
                        onSuccess()
                    } else {
                        // The counter is shared across runs and goes into the new PayQrCode, so a
                        // count of 2 becomes 3 and the QR state carries 3.
                        attemptCounter.count = attemptCounter.count + 1
                        val logScreen9 = attemptCounter.count
                        val block5 = PayQrCode(payQr, logScreen9)
                        result.value = block5
                        onRetry()
                        if (refresh) {
                            val qrRefreshedText = paywall.qrRefreshedText
                            // The toast is posted only on refresh runs and only when the paywall
                            // text is non-null and non-blank.
                            if (qrRefreshedText != null && !qrRefreshedText.isBlank()) {
                                val str = qrRefreshedText as String
                                ToastBus.post(
                                        SnackbarMessage(
                                                50,
                                                2200L,
                                                null,
                                                str
                                        )
                                )
                            }
                        }
                        // Any exception from building these key-value pairs is swallowed by
                        // runCatching, so it cannot end the run.
                        runCatching {
                            BorderModifiers.of(
                                    KeyValuePair("plan", plan),
                                    KeyValuePair("method", method),
                                    KeyValuePair("refresh", refresh.toString())
                            )
                        }
                    }
                }
            }
            is PaymentResultExpired -> {
                // Expired and pending both clear title and message; only the third argument tells
                // them apart.
                val block8 = PaymentState(null, null, true)
                result.value = block8

            }
            is PaymentResultPending -> {
                val block9 = PaymentState(null, null, false)
                result.value = block9

            }
            is PaymentResultError -> {
                val payError = status.error as APIError
                val title2 = payError.title
                val message2 = payError.message
                val block10 = PaymentState(title2, message2, false)
                result.value = block10

            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
        // The queued method is read and cleared first, so it is consumed even when the conditions
        // below do not start a new poll.
        val value = pendingRef.value
        pendingRef.value = null
        // A method picked while this request ran starts a new poll with that method.
        if (value != null && value != method && paidTime.value != null && !ScreenUtils.readFlag(
                        pollingFlag
                ) && (result.value as? PayQrCode) != null
        ) {
            // The new poll reuses all the shared states, passes the queued method instead of this
            // run's method, and passes false as the last argument.
            ScreenUtils.startPolling(
                coroutineScope,
                paidTime,
                paymentTimer,
                stateHolder,
                pendingRef,
                pollingFlag,
                result,
                plan,
                onSuccess,
                onRetry,
                paywall,
                context,
                paidFlag,
                attemptCounter,
                value as String,
                false
            )
        }
    }
}
