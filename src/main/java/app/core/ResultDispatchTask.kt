package app.core

import android.content.Intent
import android.content.IntentSender
import io.zallator.mobile.backend.XrayBackend
import java.io.Serializable

/**
 * kind picks the action. Any value other than 0, 1 or 2 starts the VPN service, including the 3
 * set by the secondary constructor.
 */
class ResultDispatchTask(
    @JvmField val requestCode: Int,
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    constructor(owner: XrayBackend.VpnService, payload: XrayBackend.VpnService, requestCode: Int) : this(requestCode, 3, owner, payload)

    override fun run() {
        when (kind) {
            0 -> {
                val registry: Result = owner as ComponentResult
                val result = (payload as MultiAdapter).value as Serializable
                // A result whose request code has no registered key is dropped.
                val key = registry.keysByRequestCode[requestCode]
                if (key != null) {
                    val entry = registry.callbacksByKey[key]
                    val callback = entry?.callback
                    // With no callback yet, the result is parked in pendingResults and any stale
                    // parsed result for the key is removed.
                    if (callback == null) {
                        registry.parsedResults.remove(key)
                        registry.pendingResults.put(key, result)
                    } else {
                        // The callback runs only if the key was still launched. Removing it first
                        // means a second dispatch for the same key does nothing.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(result)
                        }
                    }
                }
            }
            1 -> {
                val launcher: Result = owner as ComponentResult
                // The SendIntentException is delivered as an extra on an INTENT_SENDER_REQUEST
                // intent.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", payload as IntentSender.SendIntentException)
                launcher.launch(requestCode, 0, intent)
            }
            2 -> {
                val dispatcher = owner as Dispatcher
                dispatcher.listener.deliver(requestCode, payload)
            }
            else -> {
                XrayBackend.VpnService.handleStart(owner as XrayBackend.VpnService, payload as XrayBackend.VpnService, requestCode)
            }
        }
    }
}
