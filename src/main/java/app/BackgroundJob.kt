package app

import android.util.Log
import io.zallator.mobile.Application
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Background start-up coroutines, one per kind; [target] is what a kind captured. 7: chooses the
 * tunnel backend (Application.createBackend) and hands it to the tunnel manager, whose backend
 * calls wait for it. A failure leaves the backend unset and is only logged.
 */
class BackgroundJob(private val target: Any?, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                val application = target as Application
                try {
                    val backend = Application.createBackend(application)
                    application.backend = backend
                    application.tunnelManager.backendHolder.complete(backend)
                } catch (e: Throwable) {
                    EventLog.log("backend failed: " + Log.getStackTraceString(e))
                }
            }
        }
    }
}
