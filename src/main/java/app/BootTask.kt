package app

import android.content.BroadcastReceiver
import android.content.Context
import io.zallator.mobile.BootShutdownReceiver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The boot broadcast's work: brings back the tunnels that were up before the reboot when
 * [BootShutdownReceiver.checkAutoStart] allows it, then finishes the broadcast.
 */
class BootTask(
    private val receiver: BootShutdownReceiver,
    private val context: Context,
    private val pending: BroadcastReceiver.PendingResult,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val start = receiver.checkAutoStart(context)
            EventLog.log("boot autostart=$start")
            if (start) AppGlobals.get().tunnelManager.restoreState(true)
        } finally {
            pending.finish()
        }
    }
}
