package app

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shutdown work, one per kind. 2: saves which tunnels are up, for the restore after boot. */
class ShutdownTask(private val kind: Int, completion: Continuation<*>?, private val context: Context) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> AppGlobals.get().tunnelManager.saveState()
        }
    }
}
