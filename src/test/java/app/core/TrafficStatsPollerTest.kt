/*
 * Brings a real tunnel up on the VPN service and runs TrafficStatsPoller for about 1.2 s. It then
 * checks that the Compose state the poller writes equals the tunnel's own receive and transmit
 * totals, in that order. The tunnel is taken down in finally even if an assertion fails.
 */
package app.core

import androidx.compose.runtime.mutableStateOf
import io.zallator.mobile.Application
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.model.TunnelManagerTest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class TrafficStatsPollerTest {
    @Test
    fun pollerShowsTheUpTunnelsCounters() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as Application
        // A null prepare result makes the VPN permission count as already granted, so the service
        // starts without a consent screen.
        ShadowVpnService.setPrepareResult(null)
        Robolectric.buildService(XrayBackend.VpnService::class.java).create()
        // The backend reaches the tunnel manager asynchronously, so the test waits for it, for up
        // to 20 s, before creating a tunnel.
        withTimeout(20_000) { app.tunnelManager.backendHolder.await() }
        val tunnel = app.tunnelManager.create("home", ConfigParser.parse(TunnelManagerTest.CONFIG.byteInputStream()))
        tunnel.setStateAsync(Tunnel.State.UP)
        try {
            val traffic = mutableStateOf<KeyValuePair<Long, Long>>(0L to 0L)
            val poller = launch { TrafficStatsPoller(this, traffic).run(true) }
            delay(1_200)
            // Cancelled before reading the statistics, so the state stops changing while it is
            // compared. The totalTx check keeps the equality from passing on two zeros.
            poller.cancel()
            val stats = tunnel.getStatistics()
            assertTrue(stats.totalTx() > 0)
            assertEquals(stats.totalRx() to stats.totalTx(), traffic.value)
        } finally {
            tunnel.setStateAsync(Tunnel.State.DOWN)
        }
    }
}
