package app.core

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import io.zallator.mobile.api.models.DependConfig
import io.zallator.mobile.api.models.OptionsConfig
import io.zallator.mobile.api.models.PayQrResponse
import io.zallator.mobile.api.models.PayStatusResponse
import io.zallator.mobile.api.models.TvPaywall
import io.zallator.mobile.api.models.TvPaywallPlan
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

// What ScreenUtils' paywall runs between its composables: the steps, the loaded paywall, the QR
// requests and the status poll with their retries.

/** The paywall's two steps: choosing a plan, then paying for it. */
sealed class PaywallStep

object PlanChoiceStep : PaywallStep()

data class PlanPaymentStep(val plan: TvPaywallPlan) : PaywallStep()

/** The paywall as it was when the screen opened; later config refreshes don't change an open paywall. */
data class LoadedPaywall(
    val paywall: TvPaywall,
    val plans: List<TvPaywallPlan>,
    val autoRenew: Boolean,
    val dependConfig: DependConfig?,
    val layoutVariant: Int?,
    val showDetails: Boolean?,
    val showExtras: Boolean?,
)

/** A successful API answer, whatever its body. */
typealias ApiSuccess = ApiResult.Success<*>

/** The paywall's analytics, on the app's Analytics. */
object PaywallAnalytics {
    /** Where the paywall was opened from, as Analytics reports it. */
    val source: String get() = Analytics.source

    fun logOpened() = Analytics.logScreen("paywall")

    fun logPaid(planId: String) = Analytics.logPlan(planId)

    fun logPaymentFailed(planId: String, reason: String) = Analytics.logPlanReason(planId, reason)
}

private const val PAYWALL_PREFS = "paywall_prefs"
private const val KEY_AUTO_RENEW_SHOWN = "auto_renew_notice_shown"

/** How often the auto-renew notice has been shown on this device. */
fun autoRenewNoticeShownCount(): Int =
    AppContainer.get().getSharedPreferences(PAYWALL_PREFS, Context.MODE_PRIVATE).getInt(KEY_AUTO_RENEW_SHOWN, 0)

/** Counts one showing of the auto-renew notice, when it is shown. */
suspend fun rememberAutoRenewNoticeShown(shown: State<Boolean>) {
    if (!shown.value) return
    val prefs = AppContainer.get().getSharedPreferences(PAYWALL_PREFS, Context.MODE_PRIVATE)
    prefs.edit().putInt(KEY_AUTO_RENEW_SHOWN, prefs.getInt(KEY_AUTO_RENEW_SHOWN, 0) + 1).apply()
}

/** Keeps the paywall the screen opened with, once it is enabled. */
suspend fun loadPaywall(
    isEnabled: Boolean,
    paywall: TvPaywall?,
    plans: List<TvPaywallPlan>,
    layoutVariant: Int,
    showDetails: Boolean,
    showExtras: Boolean,
    loaded: MutableState<LoadedPaywall?>,
    options: State<OptionsConfig?>,
) {
    if (!isEnabled || paywall == null || loaded.value != null) return
    val config = options.value
    loaded.value = LoadedPaywall(paywall, plans, config?.agreeReccur == true, config?.depend, layoutVariant, showDetails, showExtras)
}

suspend fun trackPaywallOpened() {
    runCatching { PaywallAnalytics.logOpened() }
}

/** With no paywall options yet, asks for the main config once and waits for it (10 s at most). */
suspend fun refreshPaywallOptions(isMissing: Boolean, viewModel: VPNViewModel, refreshRequested: MutableState<Boolean>) {
    if (!isMissing) return
    viewModel.refreshSubscriptionInfo(true)
    withTimeoutOrNull(10_000L) { viewModel.optionsConfig.first { it != null } }
    refreshRequested.value = true
}

/** The line a plan card shows under its price: the plan's renewal note, if it has one. */
fun planPriceLabel(plan: TvPaywallPlan, dependConfig: DependConfig?): String? =
    plan.renewNote?.takeIf { it.isNotBlank() } ?: dependConfig?.descriptionLabel?.takeIf { it.isNotBlank() }

/** Focuses [focusRequester] once it is placed. */
suspend fun requestInitialFocus(focusManager: FocusManager, focusRequester: FocusRequester) {
    if (!runCatching { focusRequester.requestFocus() }.isSuccess) {
        delay(16L)
        runCatching { focusRequester.requestFocus() }
    }
}

/** Focuses the payment methods, or the back button when there are none. */
suspend fun requestPaymentFocus(focusManager: FocusManager, methods: FocusRequester, back: FocusRequester) {
    if (!runCatching { methods.requestFocus() }.isSuccess) requestInitialFocus(focusManager, back)
}

/** The first QR of the payment step, for the method chosen on entry. */
fun startPayment(
    planId: String, selectedMethod: MutableState<String>, scope: CoroutineScope, paymentId: MutableState<Long?>,
    qrJob: MutableState<Job?>, pendingMethod: MutableState<String?>, paymentFailed: MutableState<Boolean>,
    qrState: MutableState<QrState>, onPaid: () -> Unit, onClose: (() -> Unit)?, paywall: TvPaywall, context: Context,
    checkingStatus: MutableState<Boolean>, requestSerial: MutableIntState,
) {
    ScreenUtils.selectPaymentMethod(
        scope, paymentId, qrJob, selectedMethod, pendingMethod, paymentFailed, qrState, planId, onPaid, onClose,
        paywall, context, checkingStatus, requestSerial, selectedMethod.value, false
    )
}

/** One QR request (PaymentPollCoroutine) for the payment step's states. */
@Suppress("UNCHECKED_CAST")
suspend fun requestPaymentQr(
    planId: String, onPaid: () -> Unit, onClose: (() -> Unit)?, isRetry: Boolean, paywall: TvPaywall, methodId: String,
    paymentId: MutableState<Long?>, context: Context, checkingStatus: MutableState<Boolean>, requestSerial: MutableIntState,
    qrState: MutableState<QrState>, pendingMethod: MutableState<String?>, paymentFailed: MutableState<Boolean>,
    scope: CoroutineScope, qrJob: MutableState<Job?>, selectedMethod: MutableState<String>,
) {
    PaymentPollCoroutine(
        planId, onPaid, onClose ?: {}, isRetry, paywall, methodId, paymentId, context, checkingStatus, requestSerial,
        qrState as MutableState<PaymentStatus?>, pendingMethod, paymentFailed, scope,
        qrJob as MutableState<Any?>, selectedMethod as MutableState<Any?>
    ).run()
}

/**
 * The QR request PaymentPollCoroutine runs: a QR for [plan] (sent only until a payment id is known)
 * paid by [method]; [refresh] marks a request for the payment already on screen.
 */
fun FetchStatusCoroutine(
    context: Context, plan: String?, method: String, refresh: Boolean, paymentId: MutableState<Long?>,
): suspend CoroutineScope.() -> ApiResult<PayQrResponse> = {
    payApi(context).requestQr(plan, method, paymentId.value, refresh)
}

suspend fun fetchPayStatus(context: Context, paymentId: Long): ApiResult<PayStatusResponse> =
    payApi(context).getPaymentStatus(paymentId)

/** While a payment waits and the screen is in front, checks its status every [intervalMs]. */
suspend fun pollPaymentStatus(
    intervalMs: Long, paymentId: MutableState<Long?>, paymentFailed: MutableState<Boolean>, isResumed: State<Boolean>,
    onPaid: () -> Unit, paidReported: MutableState<Boolean>, context: Context, checkingStatus: MutableState<Boolean>,
    planId: String, focusRequester: FocusRequester,
) {
    if (paymentId.value == null || paymentFailed.value || !isResumed.value) return
    while (!paymentFailed.value) {
        delay(intervalMs)
        ScreenUtils.checkPaymentStatus(onPaid, paymentId, checkingStatus, context, paidReported, planId, paymentFailed, focusRequester)
    }
}

/** A new QR on screen starts the retries afresh. */
fun resetRetriesOnReady(ready: QrReady?, retryAttempt: MutableIntState) {
    if (ready != null) retryAttempt.intValue = 0
}

/** A failed QR request is asked again after the next of ScreenUtils.qrRetryDelaysMs, while any are left. */
suspend fun handleQrStateChange(
    scope: CoroutineScope, onPaid: () -> Unit, onClose: (() -> Unit)?, qrState: MutableState<QrState>,
    paymentFailed: MutableState<Boolean>, paymentId: MutableState<Long?>, selectedMethod: MutableState<String>,
    qrJob: MutableState<Job?>, pendingMethod: MutableState<String?>, checkingStatus: MutableState<Boolean>,
    retryAttempt: MutableIntState, requestSerial: MutableIntState, context: Context, paywall: TvPaywall, planId: String,
) {
    val error = qrState.value as? QrError ?: return
    val attempt = retryAttempt.intValue
    if (paymentFailed.value || (paymentId.value == null && !error.isNetworkError) || attempt >= ScreenUtils.qrRetryDelaysMs.size) return
    delay(ScreenUtils.qrRetryDelaysMs[attempt])
    if (qrState.value !== error) return
    retryAttempt.intValue = attempt + 1
    ScreenUtils.selectPaymentMethod(
        scope, paymentId, qrJob, selectedMethod, pendingMethod, paymentFailed, qrState, planId, onPaid, onClose,
        paywall, context, checkingStatus, requestSerial, selectedMethod.value, true
    )
}

/** When the network comes back while the QR failed for want of it, the QR is asked again at once. */
suspend fun handleNetworkChange(
    scope: CoroutineScope, onPaid: () -> Unit, onClose: (() -> Unit)?, qrState: MutableState<QrState>,
    paymentFailed: MutableState<Boolean>, selectedMethod: MutableState<String>, paymentId: MutableState<Long?>,
    qrJob: MutableState<Job?>, pendingMethod: MutableState<String?>, checkingStatus: MutableState<Boolean>,
    retryAttempt: MutableIntState, requestSerial: MutableIntState, context: Context, paywall: TvPaywall, planId: String,
) {
    val error = qrState.value as? QrError ?: return
    if (!error.isNetworkError || paymentFailed.value) return
    retryAttempt.intValue = 0
    ScreenUtils.selectPaymentMethod(
        scope, paymentId, qrJob, selectedMethod, pendingMethod, paymentFailed, qrState, planId, onPaid, onClose,
        paywall, context, checkingStatus, requestSerial, selectedMethod.value, true
    )
}

/**
 * A QR lives as long as its answer says (expires_in), else [statusTimeoutSec]; then the same payment is
 * asked for again (a refresh), unless the payment failed meanwhile.
 */
suspend fun watchQrExpiry(
    ready: QrReady?, statusTimeoutSec: Long, paymentFailed: MutableState<Boolean>, selectedMethod: MutableState<String>,
    scope: CoroutineScope, paymentId: MutableState<Long?>, qrJob: MutableState<Job?>, pendingMethod: MutableState<String?>,
    qrState: MutableState<QrState>, planId: String, onPaid: () -> Unit, onClose: (() -> Unit)?, paywall: TvPaywall,
    context: Context, checkingStatus: MutableState<Boolean>, requestSerial: MutableIntState,
) {
    if (ready == null) return
    val ttlSec = ready.response.expiresIn?.takeIf { it > 0L } ?: statusTimeoutSec
    delay(ttlSec * 1000L)
    if (paymentFailed.value || qrState.value !== ready) return
    ScreenUtils.selectPaymentMethod(
        scope, paymentId, qrJob, selectedMethod, pendingMethod, paymentFailed, qrState, planId, onPaid, onClose,
        paywall, context, checkingStatus, requestSerial, selectedMethod.value, true
    )
}
