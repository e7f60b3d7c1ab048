/*
 * Handles boot-completed and shutdown broadcasts. On boot it records "boot" as the launch reason
 * only if none is set yet, and logs that event. It then calls goAsync and runs BootTask on the IO
 * dispatcher in the app-wide scope, passing it the pending result and this receiver. On shutdown
 * it launches ShutdownTask in the same scope. checkAutoStart decides from stored settings and
 * device state whether tunnels may start automatically.
 */
package io.zallator.mobile

import app.AppGlobals
import app.AutoConnectNotifier
import app.AutoConnectPolicy
import app.AutoStartSettings
import app.BootTask
import app.DeviceState
import app.EventLog
import app.LaunchEventTask
import app.LaunchReason
import app.ShutdownTask

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.VpnService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BootShutdownReceiver : BroadcastReceiver() {

    /**
     * Returns true only when all of these hold: the auto-start set is non-empty, user_turned_off
     * is false, the device is unrestricted or resaving, the policy does not disable auto-connect,
     * and VpnService.prepare returns null. When the policy disables it, user_turned_off is saved
     * as true, so later calls stop at the earlier check.
     */
    suspend fun checkAutoStart(context: Context): Boolean {
        val autostart = AutoStartSettings.tunnels().first() as Set<*>
        if (autostart.isEmpty()) return false
        val userTurnedOff = runCatching {
            context.applicationContext.getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE)
                .getBoolean("user_turned_off", false)
        }.getOrDefault(false)
        if (userTurnedOff) return false
        val restricted = DeviceState.isRestricted(context)
        val resaving = DeviceState.isResaving(context)
        // Example: restricted true with resaving false returns false; restricted false passes
        // whatever resaving is.
        if (!restricted || resaving) {
            if (AutoConnectPolicy.shouldDisable(context)) {
                runCatching {
                    context.applicationContext.getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE)
                        .edit().putBoolean("user_turned_off", true).apply()
                }
                AutoConnectNotifier.onDisabled(context)
                return false
            }
            // Auto start only when the VPN permission has already been granted.
            return runCatching { VpnService.prepare(context) == null }.getOrDefault(false)
        }
        return false
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "android.intent.action.BOOT_COMPLETED" -> {
                if (LaunchReason.value == null) {
                    LaunchReason.value = "boot"
                    EventLog.post(LaunchEventTask("start", 0, "boot"))
                }
                // goAsync keeps the broadcast pending after onReceive returns; its PendingResult
                // is handed to BootTask.
                val pending = goAsync()
                AppGlobals.get().scope.launch(Dispatchers.IO, block = BootTask(this, context, pending, null))
            }
            "android.intent.action.ACTION_SHUTDOWN" -> {
                AppGlobals.get().scope.launch(block = ShutdownTask(2, null, context))
            }
        }
    }
}
