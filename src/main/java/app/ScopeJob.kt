package app

import app.core.TunnelKeepAlive
import io.zallator.mobile.Application
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Start-up coroutines of the keep-alive, one per kind; [target] is what a kind captured. 0: keeps
 * the periodic keep-alive job scheduled. 1: the application's start restore (target: the
 * Application), once the tunnel manager exists.
 */
class ScopeJob(private val target: Any?, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> TunnelKeepAlive.schedulePeriodic(AppGlobals.get())
            1 -> TunnelKeepAlive.onApplicationStart(target as Application)
        }
    }
}
