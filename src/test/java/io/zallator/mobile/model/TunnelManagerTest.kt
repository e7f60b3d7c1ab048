/*
 * Tests TunnelManager over a FileConfigStore, which keeps each tunnel as a <name>.conf file in the
 * app's files directory. The first test loads a saved tunnel, then rewrites, renames and deletes
 * it, checking the files each step leaves. The second gives the manager a GoBackend through
 * backendHolder and brings the tunnel up. It then reads handshake and traffic statistics while
 * Robolectric's clock advances, and brings the tunnel down. Other test classes use CONFIG as their
 * tunnel config.
 */
package io.zallator.mobile.model

import org.robolectric.RuntimeEnvironment
import app.core.ConfigParser
import io.zallator.mobile.backend.GoBackend
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.configStore.FileConfigStore
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class TunnelManagerTest {
    companion object {
        const val CONFIG = "[Interface]\nPrivateKey = yAup8SN+mJEFao15oed8vzBId+xv2aVTQvLJtJ7mBbs=\nAddress = 10.8.0.2/32\n\n" +
            "[Peer]\nPublicKey = xTIBA5rboUvnH4htodjb6e697QjLERt1NAB4mZqp8Dg=\nEndpoint = 127.0.0.1:51820\nAllowedIPs = 0.0.0.0/0\n"
    }

    @Test
    fun loadsSavedTunnelsThenSavesRenamesAndDeletes() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        File(context.filesDir, "home.conf").writeText(CONFIG)
        val manager = TunnelManager(FileConfigStore(context))
        // onCreate loads the tunnels from the store, so getTunnels afterwards holds exactly the
        // files present at that moment.
        manager.onCreate()

        val tunnel = manager.getTunnels().single()
        assertEquals("home", tunnel.name)
        val config = tunnel.getConfigAsync()
        assertEquals("127.0.0.1:51820", config.peers.single().endpoint)

        // Only the MTU changes; reparsing the file and comparing it with changed shows
        // setConfigAsync writes the whole config back to disk.
        val changed = config.copy(iface = config.iface.copy(mtu = 1280))
        tunnel.setConfigAsync(changed)
        assertEquals(changed, ConfigParser.parse(File(context.filesDir, "home.conf").inputStream()))

        // Renaming moves the file and keys the same tunnel object under the new name in the
        // manager's map.
        tunnel.setNameAsync("work")
        assertFalse(File(context.filesDir, "home.conf").exists())
        assertTrue(File(context.filesDir, "work.conf").exists())
        assertEquals(tunnel, manager.getTunnels()["work"])

        // Another tunnel's config whose name begins with this one's is not taken for a leftover.
        File(context.filesDir, "Workshop.conf").writeText(CONFIG)
        tunnel.deleteAsync()
        assertFalse(File(context.filesDir, "work.conf").exists())
        assertTrue(File(context.filesDir, "Workshop.conf").exists())
        // The manager loaded its tunnels in onCreate, before Workshop.conf was written, so after
        // the delete it holds none.
        assertFalse(manager.isTunnelConfigured())
    }

    @Test
    fun tunnelSetUpReportsUpCountsTrafficAndGoesDown() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        ShadowVpnService.setPrepareResult(null)
        Robolectric.buildService(GoBackend.VpnService::class.java).create()
        // PersistentKeepalive 25 is inserted before AllowedIPs; the test then expects both
        // transmit and receive counters to rise over the 60 s clock advance.
        File(context.filesDir, "home.conf").writeText(CONFIG.replace("AllowedIPs", "PersistentKeepalive = 25\nAllowedIPs"))
        val manager = TunnelManager(FileConfigStore(context))
        val backend = GoBackend(context)
        // Completing backendHolder with this GoBackend makes it the backend the tunnel's state
        // changes reach, whose runningTunnelNames the test reads.
        manager.backendHolder.complete(backend)
        manager.onCreate()
        val tunnel = manager.getTunnels().single()

        assertEquals(Tunnel.State.UP, tunnel.setStateAsync(Tunnel.State.UP))
        assertEquals(setOf("home"), backend.runningTunnelNames)
        val first = manager.getTunnelStatistics(tunnel)
        // A handshake time above zero shows the peer has answered since the tunnel came up.
        assertTrue(first.peer(first.peers().single()).latestHandshakeEpochMillis() > 0)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60))
        val later = tunnel.getStatistics()
        assertTrue(later.totalTx() > first.totalTx() && later.totalRx() > first.totalRx())

        assertEquals(Tunnel.State.DOWN, tunnel.setStateAsync(Tunnel.State.DOWN))
        assertEquals(emptySet<String>(), backend.runningTunnelNames)
        // Once the tunnel is DOWN, its statistics read 0 transmitted bytes.
        assertEquals(0L, manager.getTunnelStatistics(tunnel).totalTx())
    }
}
