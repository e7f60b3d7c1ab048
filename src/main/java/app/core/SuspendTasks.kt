package app.core

import android.app.ActivityManager
import android.content.Context
import io.zallator.mobile.backend.GoBackend
import io.zallator.mobile.backend.XrayBackend

/**
 * The bodies of SuspendTask's kinds, read from what the app itself keeps (the application object
 * is not reached from here). 10: whether one of the app's VPN services is running. 12: the tunnels
 * to bring back on their own, the set TunnelManager saves as running_tunnels.
 */
object SuspendTasks {
    suspend fun run(kind: Int): Any? {
        val context = Diagnostics.appContext ?: throw IllegalStateException("diagnostics not started")
        return when (kind) {
            10 -> {
                @Suppress("DEPRECATION")
                val services = context.getSystemService(ActivityManager::class.java)?.getRunningServices(Int.MAX_VALUE).orEmpty()
                val vpnServices = setOf(GoBackend.VpnService::class.java.name, XrayBackend.VpnService::class.java.name)
                services.any { it.service.packageName == context.packageName && it.service.className in vpnServices && it.started }
            }
            12 -> context.getSharedPreferences("tunnel_manager", Context.MODE_PRIVATE)
                .getStringSet("running_tunnels", null).orEmpty().toSet()
            else -> throw IllegalStateException("SuspendTask kind $kind")
        }
    }
}
