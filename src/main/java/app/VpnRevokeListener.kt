package app

import io.zallator.mobile.Application
import io.zallator.mobile.backend.XrayBackend
import kotlinx.coroutines.launch

/**
 * The system took the VPN away (another VPN app, or the user in Settings). The tunnel is already
 * reported down; saving that keeps it from being brought back against that choice.
 */
class VpnRevokeListener(private val application: Application) : XrayBackend.OnRevokeListener {
    override fun onRevoke() {
        EventLog.log("vpn revoked")
        application.scope.launch { application.tunnelManager.saveState() }
    }
}
