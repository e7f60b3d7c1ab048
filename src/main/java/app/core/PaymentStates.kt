package app.core

import io.zallator.mobile.api.models.TvPaywallPlan

/**
 * The state of one "tvKey:method" payment in PaymentStatusTracker: [Idle] before an answer, a QR
 * on screen (ReadyState) or an [ErrorState].
 */
abstract class PollState {
    object Idle : PollState()
}

/**
 * A QR request that failed and is asked again (the one-screen paywall's name for ErrorState): [message] and
 * [text] are the server's title and message; [offline] when neither came (no answer) and the session did not expire.
 */
abstract class RetryState(@JvmField val offline: Boolean, @JvmField val message: String?, @JvmField val text: String?) : PollState()

/** A QR request that failed: the server's title and message, if any; [authExpired] for an expired session. */
data class ErrorState(val errorTitle: String?, val errorMessage: String?, val authExpired: Boolean) :
    RetryState(!authExpired && errorTitle == null && errorMessage == null, errorTitle, errorMessage)

/** A paid plan, published once, with the subscription end the status answer gave (seconds), if any. */
data class PlanResult(val plan: TvPaywallPlan, val subUntil: Long?)

/**
 * The QR box of the payment step: [QrLoading] while a QR is asked for, a QR (PayQrCode, the
 * screens' QrReady) or an error (PaymentState, the screens' QrError).
 */
abstract class PaymentStatus

object QrLoading : PaymentStatus()

/** A QR request that failed: the server's [title] and [message], if any; [isNetworkError] when no answer came. */
data class PaymentState(val title: String?, val message: String?, val isNetworkError: Boolean) : PaymentStatus()

typealias QrState = PaymentStatus
typealias QrReady = PayQrCode
typealias QrError = PaymentState

/** Each new QR the payment step receives has its own generation; the screens key their effects on it. */
val QrReady.qrId: Int get() = generation
