/*
 * Once a second, reads the view model's tunnel list and pushes status to it on the main
 * dispatcher. An empty list clears the tunnel; otherwise the first tunnel's state and the
 * backend's simple class name are synced.
 */
package app.core

import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.model.ObservableTunnel
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TunnelStatePoller(private val host: VPNViewModel) {
    suspend fun poll() {
        while (true) {
            try {
                val tunnels = host.tunnelManager.getTunnels()
                val hasTunnels = !tunnels.isEmpty()
                // Status is published every round, before either branch runs.
                withContext(Dispatchers.Main) { host.publishStatus(hasTunnels) }

                if (tunnels.isEmpty()) {
                    host.hasTunnel = false
                    withContext(Dispatchers.Main) { host.resetTunnel() }
                } else {
                    val state: Tunnel.State = (tunnels.first() as ObservableTunnel).state
                    // A failure to reach the backend only turns the class name into null; the
                    // state is still synced.
                    val backendClass = try {
                        AppContainer.get().backend?.javaClass?.simpleName
                    } catch (e: Exception) {
                        null
                    }
                    withContext(Dispatchers.Main) { host.syncTunnelState(state, backendClass) }
                }
            } catch (e: Exception) {
                // A failed poll is skipped; the next one runs after the delay.
            }

            delay(1000L)
        }
    }
}
