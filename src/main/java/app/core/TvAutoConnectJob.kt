package app.core

import android.content.Context
import android.os.SystemClock
import app.core.AppContainer as AppServices
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.api.models.TvButton
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.model.TunnelManager
import io.zallator.mobile.model.VPNState
import io.zallator.mobile.tv.TvMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * TV-mode autoconnect.
 *
 * Flow:
 *   1. Wait ~1.5s for the UI to settle.
 *   2. Wait for the update check to complete (capped at 10s).
 *   3. If the user has explicitly turned off the VPN (persisted flag), do nothing.
 *   4. Read the MainConfig. If tvButton.action == "connect" AND
 *      autoconnectOnLaunch == true AND we are not already connected AND no
 *      local VPN error is pending, start the tunnel via viewModel.toggleVpn(true).
 */
class TvAutoConnectJob(
    private val activity: TvMainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Wait for the main UI to settle.
        delay(1500)
        // Wait for version check (capped).
        val deadline = SystemClock.elapsedRealtime() + 10_000
        // After ten seconds the job continues even if the check is still running.
        while (AppVersionChecker.isChecking && SystemClock.elapsedRealtime() < deadline) {
            delay(200)
        }
        if (activity.autoconnectDone) {
            return
        }
        // An available connection counts as done, so autoconnect never runs again.
        if (activity.isConnectionAvailable()) {
            activity.autoconnectDone = true
            return
        }
        // Read config.
        val config = activity.viewModel.mainConfigLive.value as MainConfig?
        val button: TvButton? = config?.tvButton
        // Respect an explicit opt-out stored as "user_turned_off".
        val userTurnedOff = try {
            activity.applicationContext
                .getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE)
                .getBoolean("user_turned_off", false)
        } catch (e: Throwable) {
            // A failed preference read counts as no opt-out.
            false
        }
        if (userTurnedOff) {
            activity.autoconnectDone = true
            return
        }
        if (button == null || button.action != "connect" || button.autoconnectOnLaunch != true) {
            activity.autoconnectDone = true
            return
        }
        // Check whether a tunnel is already up.
        val tunnelUp = try {
            val manager: TunnelManager = AppServices.tunnelManager()
            val tunnels = manager.getTunnels()
            tunnels.any { tunnel -> tunnel.state == Tunnel.State.UP }
        } catch (e: Throwable) {
            // A failed tunnel lookup counts as no tunnel up.
            false
        }
        // Do nothing if a tunnel is up or the VPN is already connected or connecting.
        val currentState = activity.viewModel.vpnState.value as VPNState?
        if (tunnelUp || currentState == VPNState.CONNECTED || currentState == VPNState.CONNECTING) {
            activity.autoconnectDone = true
            return
        }
        // Only connect while the local VPN error state is NONE.
        val notError = activity.viewModel.primaryStatusLive.value
        // Identity comparison with the NONE instance.
        val noError = notError === ConnectionStatus.NONE
        // If an error is pending, autoconnectDone stays false, unlike every other exit, so a later
        // run can still try.
        if (noError) {
            // Set before connect so a run that starts during connect does not connect again.
            activity.autoconnectDone = true
            try {
                Analytics.reasonPattern
            } catch (e: Throwable) {
            }
            activity.viewModel.toggleVpn(true)
        }
    }
}
