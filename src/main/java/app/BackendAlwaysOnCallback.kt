package app

import io.zallator.mobile.backend.GoBackend
import io.zallator.mobile.backend.XrayBackend
import kotlinx.coroutines.launch

/**
 * The always-on start of the chosen backend ([kind] 0: Xray, 1: Go): the system started the VPN
 * service, which counts as a system restart when nothing else started the process; the tunnels
 * that were up come back.
 */
class BackendAlwaysOnCallback(private val kind: Int) : XrayBackend.AlwaysOnCallback, GoBackend.AlwaysOnCallback {
    override fun alwaysOnTriggered() {
        if (LaunchReason.value == null) LaunchReason.value = "system_restart"
        EventLog.log("always-on start " + if (kind == 0) "xray" else "go")
        val application = AppGlobals.get()
        application.scope.launch { application.tunnelManager.restoreState(true) }
    }
}
