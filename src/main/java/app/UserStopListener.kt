package app

import android.content.Context
import io.zallator.mobile.Application
import io.zallator.mobile.backend.XrayBackend
import kotlinx.coroutines.launch

/**
 * [kind] 0: the user stopped the tunnel from its notification. That is the user turning the VPN
 * off, as the app's own switch records it, so neither auto-connect nor the keep-alive brings it back.
 */
class UserStopListener(private val kind: Int, private val application: Application) : XrayBackend.OnUserStopListener {
    override fun onUserStop() {
        when (kind) {
            0 -> {
                application.getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("user_turned_off", true).apply()
                application.scope.launch { application.tunnelManager.saveState() }
            }
        }
    }
}
