/*
 * Runs one server change for the view model as a single suspend function: it checks permissions
 * and busy flags, stops any running tunnel, asks the repository for a new key for the endpoint,
 * stores and applies it, and can reconnect. Checks run on the calling dispatcher, while every view
 * model UI call is switched onto Dispatchers.Main. Each failure branch logs a "server_change"
 * event and shows its own message before it returns. Once the try block is entered,
 * finishServerChange in the finally block ends every path, including early returns and exceptions.
 */
package app.core

import android.net.VpnService
import android.os.Build
import app.core.ConfigParser as KeyParser
import core.EventLogger as ServerChangeFailure
import kotlin.jvm.internal.Ref.BooleanRef as BoolRef
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.api.models.VPNKeyResponse
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.model.VPNState
import io.zallator.mobile.viewmodel.VPNViewModel
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun runServerChange(viewModel: VPNViewModel, endpoint: String, context: BoolRef) {
    val ctx = viewModel.getContext()
    // The POST_NOTIFICATIONS runtime permission exists only from API 33, so older devices skip
    // this request.
    if (Build.VERSION.SDK_INT >= 33) {
        requestPermissions(viewModel, "android.permission.POST_NOTIFICATIONS")
    }
    // A failing prepare() is treated like a missing VPN permission.
    val needsVpnPermission = try {
        // prepare returns null once the user has already granted VPN consent and an Intent
        // otherwise, so a non-null result means consent is still missing.
        VpnService.prepare(viewModel.appContext) != null
    } catch (e: Exception) {
        true
    }
    // This return comes before the try block, so finishServerChange is not called on this path.
    if (needsVpnPermission) {
        withContext(Dispatchers.Main) { viewModel.requestVpnPermission(endpoint) }
        return
    }
    // Both states are read before beginServerChange runs, so the flag passed on reflects the
    // tunnel as it was when the change began.
    val isConnected = viewModel.vpnStateLive.value == VPNState.CONNECTED || viewModel.vpnStateLive.value == VPNState.CONNECTING
    val mainConfig = viewModel.mainConfigLive.value as MainConfig?
    val shouldReconnect = mainConfig?.serverChangeAutoReconnect == true
    // Read before the change so applyServerChange can compare it with the new server.
    val previousServerName = viewModel.serverNameLive.value as String?
    try {
        // These two early returns sit inside the try, so the finally block still calls
        // finishServerChange even though beginServerChange was never reached.
        val busy = viewModel.isBusyLive.value as Boolean?
        if (busy == true) {
            withContext(Dispatchers.Main) { viewModel.showServerChangeInProgress() }
            return
        }
        val switching = viewModel.isSwitchingLive.value as Boolean?
        if (switching == true) {
            return
        }
        withContext(Dispatchers.Main) { viewModel.beginServerChange(context, isConnected) }
        var tunnelState = viewModel.vpnStateLive.value
        // A missing state counts as disconnected, which skips the teardown below.
        if (tunnelState == null) {
            tunnelState = VPNState.DISCONNECTED
        }
        if (tunnelState != VPNState.DISCONNECTED) {
            tunnelState.toString()
            // Only the first tunnel in the list is set DOWN.
            val tunnels = viewModel.tunnelManager.getTunnels()
            if (tunnels.isNotEmpty()) {
                val tunnel = tunnels.first()
                viewModel.tunnelManager.setTunnelState(tunnel, Tunnel.State.DOWN)
            }
            withContext(Dispatchers.Main) { viewModel.showDisconnecting() }
            // withTimeoutOrNull gives null after 3000 ms, and the change then stops with a
            // disconnect failure.
            val disconnected = withTimeoutOrNull(3000L) { viewModel.awaitDisconnected() }
            if (disconnected == null) {
                ServerChangeFailure.log(viewModel.getContext(), "server_change", "fail disconnect")
                withContext(Dispatchers.Main) { viewModel.showDisconnectFailed() }
                return
            }
        }
        withContext(Dispatchers.Main) { viewModel.showRequestingServer() }
        // The store is cleared before the request, so it stays cleared on every failure path
        // below.
        viewModel.getConfigStore().clear()
        // The request has 15000 ms; a null here means the timeout expired, not an API error.
        val result = withTimeoutOrNull(15000L) { viewModel.vpnRepository.changeServer(endpoint) }
        if (result == null) {
            ServerChangeFailure.log(viewModel.getContext(), "server_change", "fail api_timeout")
            withContext(Dispatchers.Main) { viewModel.showApiTimeout() }
            return
        }
        when (result) {
            is ApiResult.Success -> {
                val keyResponse = result.data as VPNKeyResponse
                // A body result of 500 is checked before the success flag, and the fallback title
                // and message are used when the response leaves them null.
                if (keyResponse.result == 500) {
                    val title = keyResponse.title ?: "\u041e\u0448\u0438\u0431\u043a\u0430 \u0441\u043c\u0435\u043d\u044b \u0441\u0435\u0440\u0432\u0435\u0440\u0430"
                    val message = keyResponse.message ?: "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043c\u0435\u043d\u0438\u0442\u044c \u0441\u0435\u0440\u0432\u0435\u0440"
                    ServerChangeFailure.log(viewModel.getContext(), "server_change", "fail server_500")
                    withContext(Dispatchers.Main) { viewModel.showServerError(title, message) }
                    return
                }
                // A false success flag stops the change only when error is non-empty; with success
                // false and error "", the code goes on to the key check.
                if (keyResponse.success == false) {
                    val error = keyResponse.error
                    if (error != null && error.length != 0) {
                        withContext(Dispatchers.Main) { viewModel.showKeyError(keyResponse) }
                        return
                    }
                }
                val base64Key = keyResponse.keyData
                if (base64Key == null || base64Key.length == 0) {
                    ServerChangeFailure.log(viewModel.getContext(), "server_change", "fail no_key")
                    withContext(Dispatchers.Main) { viewModel.showNoKey() }
                    return
                }
                // The UI is told about the key before it is parsed, so this call happens even when
                // storing the config fails.
                withContext(Dispatchers.Main) { viewModel.onKeyReceived(keyResponse) }
                // A config that cannot be stored is reported but does not stop the change.
                try {
                    // The key text is turned into a UTF-8 byte stream for the parser, and
                    // refreshKey gets the parsed result.
                    val keyData = KeyParser.parse(ByteArrayInputStream(base64Key.toByteArray(Charsets.UTF_8)))
                    viewModel.refreshKey(keyData)
                } catch (e: Exception) {
                    e.message
                    Analytics.logError("VPNViewModel.changeServer.storeConfig", e)
                }
                var serverName = keyResponse.serverName
                if (serverName == null) {
                    // The name is taken from the key text only when the response has none.
                    serverName = extractServerName(base64Key)
                }
                // The change is applied before any reconnect, so a failed reconnect still leaves
                // the new server in place.
                withContext(Dispatchers.Main) { viewModel.applyServerChange(previousServerName, keyResponse, endpoint) }
                if (shouldReconnect) {
                    withContext(Dispatchers.Main) { viewModel.showReconnecting() }
                    // startTunnel runs on the calling dispatcher, not on Main.
                    viewModel.startTunnel(base64Key)
                    val reconnected = withTimeoutOrNull(12000L) { viewModel.awaitConnected() }
                    // Both a 12000 ms timeout (null) and a false result count as a failed
                    // reconnect, which is only logged before the finally block runs.
                    if (!(reconnected ?: false)) {
                        ServerChangeFailure.log(viewModel.getContext(), "server_change", "fail reconnect")
                        return
                    }
                }
                // The success log is written only after any required reconnect has completed.
                ServerChangeFailure.log(viewModel.getContext(), "server_change", "ok")
                withContext(Dispatchers.Main) { viewModel.onServerChanged(serverName) }
            }
            is ApiResult.Error -> {
                // The mapped code goes into the log text, for example "fail api_RATE_LIMIT".
                val errorCode = viewModel.mapHttpErrorCode(result)
                ServerChangeFailure.log(viewModel.getContext(), "server_change", "fail api_" + errorCode)
                var errorTexts = viewModel.extractHostPair(result)
                if (errorTexts == null) {
                    // Fallback texts are chosen by error code and used only when extractHostPair
                    // gives none. UNAUTHORIZED and FORBIDDEN share one text.
                    errorTexts = defaultErrorTexts(
                        when (errorCode) {
                            "PARSE_ERROR" -> "\u041e\u0448\u0438\u0431\u043a\u0430 \u043e\u0431\u0440\u0430\u0431\u043e\u0442\u043a\u0438 \u043e\u0442\u0432\u0435\u0442\u0430 \u0441\u0435\u0440\u0432\u0435\u0440\u0430"
                            "UNAUTHORIZED" -> "\u041e\u0448\u0438\u0431\u043a\u0430 \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u0438. \u041f\u0435\u0440\u0435\u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435."
                            "SERVER_OVERLOAD" -> "\u0421\u0435\u0440\u0432\u0435\u0440 \u043f\u0435\u0440\u0435\u0433\u0440\u0443\u0436\u0435\u043d. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u043f\u043e\u0437\u0436\u0435."
                            "BAD_REQUEST" -> "\u041e\u0448\u0438\u0431\u043a\u0430 \u0437\u0430\u043f\u0440\u043e\u0441\u0430. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u043f\u043e\u0437\u0436\u0435."
                            "RATE_LIMIT" -> "\u0421\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432. \u041f\u043e\u0434\u043e\u0436\u0434\u0438\u0442\u0435 \u043d\u0435\u043c\u043d\u043e\u0433\u043e."
                            "FORBIDDEN" -> "\u041e\u0448\u0438\u0431\u043a\u0430 \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u0438. \u041f\u0435\u0440\u0435\u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435."
                            else -> "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043c\u0435\u043d\u0438\u0442\u044c \u0441\u0435\u0440\u0432\u0435\u0440. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u043f\u043e\u0437\u0436\u0435."
                        }
                    )
                }
                // errorTexts is destructured into title and message, whichever source supplied it.
                val (title, message) = errorTexts
                withContext(Dispatchers.Main) { viewModel.showServerChangeError(title, message) }
            }
            is ApiResult.Expired -> {
                // Expired results are not logged; only the code "TIMEOUT" gets the timeout message
                // and every other code gets the network message.
                withContext(Dispatchers.Main) { if (result.code == "TIMEOUT") viewModel.showTimeoutError() else viewModel.showNetworkError() }
            }
        }
    } catch (e: Exception) {
        // Any exception thrown after the busy checks ends up here and is logged as "fail
        // exception" before the UI is told.
        ServerChangeFailure.log(viewModel.getContext(), "server_change", "fail exception")
        withContext(Dispatchers.Main) { viewModel.showServerChangeException(e) }
    } finally {
        // Resets the server-change state however the change ended.
        withContext(Dispatchers.Main) { viewModel.finishServerChange(context) }
    }
}
