package app

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The tunnels to bring back on start and after boot: the names TunnelManager.saveState keeps
 * (prefs "tunnel_manager", running_tunnels), the same set its restoreState brings up.
 */
object AutoStartSettings {
    @JvmStatic
    fun tunnels(): Flow<Set<String>> = flow {
        emit(
            AppGlobals.get().getSharedPreferences("tunnel_manager", Context.MODE_PRIVATE)
                .getStringSet("running_tunnels", null).orEmpty().toSet()
        )
    }
}
