/*
 * Defers one of four result deliveries chosen by kind, casting owner and payload per case. Kinds 0
 * and 1 report to an ActivityResultRegistry: either a contract's synchronous result, or an
 * IntentSender failure wrapped in an Intent. Kind 2 hands the payload to a dispatcher's listener,
 * and any other kind starts the VPN service.
 */
package app.core

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import io.zallator.mobile.backend.XrayBackend
import java.io.Serializable
import app.core.ResultDispatcher as Dispatcher

class ResultDispatchTask(
    @JvmField val requestCode: Int,
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    /**
     * Kind is fixed to 3, so run always takes the VPN start branch.
     */
    constructor(owner: XrayBackend.VpnService, payload: XrayBackend.VpnService, requestCode: Int) : this(requestCode, 3, owner, payload)

    override fun run() {
        when (kind) {
            0 -> {
                val registry = owner as ActivityResultRegistry
                val result = (payload as ActivityResultContract.SynchronousResult<*>).value as Serializable
                registry.dispatchResult(requestCode, result)
            }
            1 -> {
                val launcher = owner as ActivityResultRegistry
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", payload as IntentSender.SendIntentException)
                // Result code 0 is Android's cancelled code, so the receiver sees a cancelled
                // launch carrying the exception extra.
                launcher.dispatchResult(requestCode, 0, intent)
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
