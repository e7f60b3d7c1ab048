package app

import io.zallator.mobile.backend.GoBackend
import kotlinx.coroutines.launch

/**
 * The always-on start installed before a backend is chosen: the system started the VPN service,
 * so the tunnels that were up come back.
 */
class AlwaysOnHandler : GoBackend.AlwaysOnCallback {
    override fun alwaysOnTriggered() {
        val application = AppGlobals.get()
        application.scope.launch { application.tunnelManager.restoreState(true) }
    }
}
