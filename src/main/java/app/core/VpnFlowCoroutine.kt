/*
 * Bundles several VPN and subscription coroutine bodies into one callable object, and its integer
 * kind picks which body invoke runs. The bodies work through the shared VPNViewModel: they read
 * and set its vpnState, its retryLabel alert and its subscription flags, and they call its
 * repository and tunnel manager. Several bodies poll vpnState on the Main dispatcher until it
 * settles. Two bodies sleep for a fixed time and then act only if a state or flag is still
 * unchanged. finishVerifyFlow sets subVerifyPending before it starts verifyTimeoutFlow, so the
 * timeout reports an error only while that flag is still set.
 */
package app.core

import androidx.lifecycle.viewModelScope
import core.EventLogger as AnalyticsEvent
import core.SubVerifyResult as SubStatusError
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import io.zallator.mobile.model.VPNState
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delays are in milliseconds, so CONNECT_TIMEOUT of 10_000 is 10 seconds and VERIFY_TIMEOUT of
 * 25_000 is 25 seconds.
 */
private const val SHORT_DELAY = 300L
private const val MONITOR_INTERVAL = 150L
private const val LONG_DELAY = 700L
private const val DISCONNECT_CHECK_INTERVAL = 100L
private const val CONNECT_TIMEOUT = 10_000L
private const val VERIFY_TIMEOUT = 25_000L

/**
 * This title and body make up the alert for every cancel failure except the expired case, which
 * has its own connection text.
 */
private const val ERROR_TITLE = "Не удалось отменить"
private const val ERROR_BODY =
    "Произошла ошибка при отмене подписки. Пожалуйста, попробуйте ещё раз или свяжитесь с поддержкой:\n\nhelp@support.example\n\nили в чате в приложении"

/**
 * Because the class implements the suspend function type, an instance can be passed wherever a
 * suspend (CoroutineScope) -> Any? is expected.
 */
class VpnFlowCoroutine(private val viewModel: VPNViewModel, private val kind: Int = 0) : suspend (CoroutineScope) -> Any? {

    /** The flow [kind] as a coroutine body, numbered in the order below (10: the purchase check's timeout). */
    constructor(viewModel: VPNViewModel, completion: Continuation<*>?, kind: Int) : this(viewModel, kind)

    /**
     * Any kind outside 1 to 10, including the default 0, falls through to idleFlow. The result is
     * whatever the chosen body returns, for example a Boolean from stateCheckFlow or Unit from
     * tunnelFlow.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> cancelSubscriptionFlow()
        2 -> verifySubscriptionFlow()
        3 -> finishVerifyFlow()
        4 -> fetchKeyFlow()
        5 -> tunnelFlow()
        6 -> fetchConfigFlow()
        7 -> stateCheckFlow()
        8 -> disconnectWaitFlow()
        9 -> connectTimeoutFlow()
        10 -> verifyTimeoutFlow()
        else -> idleFlow()
    }

    // Completes at once without doing any work.
    suspend fun idleFlow() {
    }

    suspend fun cancelSubscriptionFlow() {
        try {
            // subCardEnabled stays true for the whole call, and the finally block resets it to
            // false on every exit, including the early returns, exceptions and cancellation.
            viewModel.subCardEnabled.value = true
            when (val result = viewModel.vpnRepository.cancelSubscription()) {
                is PaymentResultSuccess -> {
                    val r = result.value
                    when {
                        // Only result code 1 reaches the refresh below. Any other code, such as
                        // 500, shows the generic alert and returns.
                        r.result == 1 -> {
                            // УСПЕХ
                        }
                        r.result == 500 -> {
                            viewModel.retryLabel.value = AlertInfo(ERROR_TITLE, ERROR_BODY)
                            return
                        }

                        else -> {
                            viewModel.retryLabel.value = AlertInfo(ERROR_TITLE, ERROR_BODY)
                            return
                        }
                    }
                }

                is PaymentResultExpired -> {
                    // An expired result is logged as a network error and gets the connection-check
                    // alert instead of the generic one.
                    Analytics.logCancelFailure(
                        "cancel_service",
                        "network_error"
                    )
                    viewModel.retryLabel.value = AlertInfo(
                        "Ошибка соединения",
                        "Проверьте подключение к интернету и повторите попытку.\n\nЕсли проблема сохраняется, свяжитесь с поддержкой:\n\nhelp@support.example\n\nили в чате в приложении"
                    )
                    return
                }

                is PaymentResultError -> {
                    Analytics.logCancelFailure(
                        "cancel_service",
                        result.response.code ?: result.response.message
                    )
                    viewModel.retryLabel.value = AlertInfo(ERROR_TITLE, ERROR_BODY)
                    return
                }

                is PaymentResultParseError -> {
                    Analytics.logCancelFailure(
                        "cancel_service",
                        "parse_error"
                    )
                    viewModel.retryLabel.value = AlertInfo(ERROR_TITLE, ERROR_BODY)
                    return
                }
            }
            // After a 2000 ms pause the subscription info is refreshed in polling mode, and the
            // on-hold alert then replaces the label.
            delay(2000)
            viewModel.refreshSubscriptionInfo(polling = true)
            viewModel.retryLabel.value = OnHoldAlert
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.retryLabel.value = AlertInfo(ERROR_TITLE, ERROR_BODY)
        } finally {
            viewModel.subCardEnabled.value = false
        }
    }


    suspend fun verifySubscriptionFlow(): Boolean {
        delay(SHORT_DELAY)
        // Reads vpnState on Main first after 300 ms and then every 150 ms, until it is CONNECTED
        // or DISCONNECTED, and returns true only for CONNECTED. There is no time limit, so it
        // keeps waiting for as long as the state stays in between.
        var currentState = withContext(Dispatchers.Main) { viewModel.vpnState.value }
        while (currentState != VPNState.CONNECTED && currentState != VPNState.DISCONNECTED) {
            delay(MONITOR_INTERVAL)
            currentState = withContext(Dispatchers.Main) { viewModel.vpnState.value }
        }
        return currentState == VPNState.CONNECTED
    }

    suspend fun finishVerifyFlow() {
        delay(LONG_DELAY)
        viewModel.subVerifyPending = true
        // The timeout runs in viewModelScope on IO, so it keeps going after this body returns. The
        // pending flag is set first so that the timeout sees it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            verifyTimeoutFlow()
        }
    }

    suspend fun fetchKeyFlow() = viewModel.vpnRepository.fetchVpnKey()

    suspend fun tunnelFlow() {
        val tunnels = viewModel.tunnelManager.getTunnels()
        val hasProfile = tunnels.isNotEmpty()

        // Sets CONNECTED only when at least one tunnel exists; with none, vpnState keeps its
        // current value.
        withContext(Dispatchers.Main) {
            if (hasProfile) {
                viewModel.vpnState.value = VPNState.CONNECTED
            }
        }
    }

    suspend fun fetchConfigFlow() = viewModel.vpnRepository.fetchMainConfig(ignoreRefreshDelay = false)

    suspend fun stateCheckFlow(): Boolean {
        delay(SHORT_DELAY)
        // Uses the same polling as verifySubscriptionFlow: 300 ms first, then every 150 ms, with
        // no upper bound.
        var currentState = withContext(Dispatchers.Main) { viewModel.vpnState.value }
        while (currentState != VPNState.CONNECTED && currentState != VPNState.DISCONNECTED) {
            delay(MONITOR_INTERVAL)
            currentState = withContext(Dispatchers.Main) { viewModel.vpnState.value }
        }
        return currentState == VPNState.CONNECTED
    }

    suspend fun disconnectWaitFlow(): Boolean {
        // Checks every 100 ms with no upper bound and returns true once DISCONNECTED is seen; only
        // cancellation ends it sooner.
        while (true) {
            val state = withContext(Dispatchers.Main) { viewModel.vpnState.value }
            if (state == VPNState.DISCONNECTED) break
            delay(DISCONNECT_CHECK_INTERVAL)
        }
        return true
    }

    suspend fun connectTimeoutFlow() {
        delay(CONNECT_TIMEOUT)
        // Still CONNECTING after 10 s counts as a timeout: it is logged, disconnect("user") is
        // called, and the state is forced to DISCONNECTED.
        if (viewModel.vpnState.value == VPNState.CONNECTING) {
            Analytics.logScreen("timeout")
            viewModel.disconnect("user")
            withContext(Dispatchers.Main) { viewModel.vpnState.value = VPNState.DISCONNECTED }
        }
    }

    suspend fun verifyTimeoutFlow() {
        // Refreshes first and then waits 25 s. If subVerifyPending is still true, it clears the
        // flag, logs the timeout and posts ERROR through postValue, which can be called off the
        // main thread.
        viewModel.refreshSubscriptionInfo(polling = true)
        delay(VERIFY_TIMEOUT)
        if (viewModel.subVerifyPending) {
            viewModel.subVerifyPending = false
            AnalyticsEvent.logEvent(
                viewModel.appContext,
                tag = "sub_verify",
                note = "error timeout"
            )
            viewModel.subVerifyResultLive.postValue(SubStatusError.ERROR)
        }
    }
}
