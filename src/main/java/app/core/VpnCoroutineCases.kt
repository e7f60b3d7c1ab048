package app.core

import core.EventLogger as AnalyticsEvent
import core.ErrorTracker
import core.KeyStateNone as NoOpPlatform
import io.zallator.mobile.api.models.VPNKeyResponse
import io.zallator.mobile.model.VPNState
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlin.jvm.internal.Ref
import app.core.AlertInfo as StatusMessage
import app.core.StatusMessage as KeyStatusChecking

/*
 * Two of FirstScreenHostCoroutine's bodies, the ones of the view model's server change and key
 * request: [data] and [target] are that coroutine's captured values.
 */

/** Case 12: the end of a server change ([data] the flag beginServerChange set, [target] the view model). */
internal fun resetServerChange(data: Any?, target: Any?): Any? = run {
    // Nothing is reset unless the flag is set.
    if ((data as Ref.BooleanRef).element) {
        val viewModel = target as VPNViewModel
        viewModel.activeSubId++
        viewModel.isServerChanging.setValue(false)
        viewModel.isKeyChecking.setValue(false)
        viewModel.titleText.setValue(null)
        // The key status is reset only while a check is in progress, so a finished
        // status is kept.
        if (viewModel.keyStatus.value is KeyStatusChecking) {
            viewModel.keyStatus.setValue(NoOpPlatform)
        }
    }
    Unit
}

/** Case 13: the answer to a key request ([data] its ApiResult or null after the timeout, [target] the view model). */
internal fun handleKeyResult(data: Any?, target: Any?): Any? = run {
    val r = data as ApiResult<*>?
    if (r == null) {
        (target as VPNViewModel).setErrorMessage("Превышено время ожидания", "TIMEOUT")
    } else if (r is PaymentResultSuccess<*>) {
        val viewModel = target as VPNViewModel
        val successValue = r.value as VPNKeyResponse
        val resultCode = successValue.result
        // A 500 result shows a retry prompt instead of an error. It is checked before
        // the error field, so a 500 with error text still takes this path.
        if (resultCode != null && resultCode == 500) {
            var serverTitle: String? = successValue.title
            if (serverTitle != null) {
                // A blank title counts as missing and gets the default text, the same
                // as null.
                serverTitle = if (serverTitle.isBlank()) null else serverTitle
                if (serverTitle == null) {
                    serverTitle = "Ошибка получения ключа"
                }
            } else {
                serverTitle = "Ошибка получения ключа"
            }
            var serverMsg: String? = successValue.message
            if (serverMsg != null) {
                serverMsg = if (serverMsg.isBlank()) null else serverMsg
                if (serverMsg == null) {
                    serverMsg = "Не удалось получить ключ"
                }
            } else {
                serverMsg = "Не удалось получить ключ"
            }
            viewModel.retryLabel.setValue(StatusMessage(serverTitle, serverMsg))
            viewModel.isSwitching.setValue(false)
            return Unit
        }
        val errorText = successValue.error
        // An empty error string falls through to the key check.
        if (errorText != null && errorText.length != 0) {
            val err = errorText
            viewModel.setErrorMessage(err, "SERVER_ERROR")
            return Unit
        }
        val vpnKey = successValue.keyData
        // A null or empty key is reported as NO_KEY_DATA and no key is requested.
        if (vpnKey == null || vpnKey.length == 0) {
            viewModel.setErrorMessage(
                "Сервер не предоставил конфигурацию VPN",
                "NO_KEY_DATA"
            )
            return Unit
        }
        AnalyticsEvent.log(viewModel.appContext, "key_received", null)
        viewModel.serverName.setValue(successValue.keyIP)
        // The counter is bumped before the key request, as case 12 also does on reset.
        viewModel.activeSubId++
        viewModel.requestKey(vpnKey)
    } else if (r is PaymentResultError) {
        val viewModel = target as VPNViewModel
        val baseCode = viewModel.mapHttpErrorCode(r)
        val rawMessage = r.value.message
        var errorMessage = rawMessage ?: "Ошибка сервера"
    
        // When a title and message can be taken from the error, a retry prompt is
        // shown and the state returns to DISCONNECTED instead of showing an error.
        val hp = viewModel.extractHostPair(r)
        if (hp != null) {
            val title = hp.first as String
            val msg = hp.second as String
            ErrorTracker.track(baseCode)
            viewModel.retryLabel.setValue(StatusMessage(title, msg))
            viewModel.isSwitching.setValue(false)
            viewModel.vpnState.setValue(VPNState.DISCONNECTED)
            return Unit
        }
        viewModel.setErrorMessage(
            errorMessage,
            baseCode
        )
    } else if (r is PaymentResultExpired) {
        val ex = r.message
        (target as VPNViewModel).setErrorMessage(ex, "NETWORK_ERROR")
    } else if (r is PaymentResultInvalid) {
        (target as VPNViewModel).setErrorMessage("Ошибка обработки данных от сервера", "PARSE_ERROR")
    } else {
        throw NoWhenBranchMatchedException()
    }
    Unit
}
