package io.zallator.mobile.backend

import app.core.ConfigParser
import io.zallator.mobile.backend.engine.SimulatedLink
import io.zallator.mobile.model.TunnelManagerTest
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService

/**
 * The backend package is instrumented so that its System.currentTimeMillis (handshake ages) follows
 * Robolectric's clock, as SystemClock (the watchdog's timers) does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.zallator.mobile.backend"])
class TunnelWatchdogTest {
    @Test
    fun xrayTunnelIsRepairedOnAStallAndNotBefore() {
        ShadowVpnService.setPrepareResult(null)
        Robolectric.buildService(XrayBackend.VpnService::class.java).create()
        val backend = XrayBackend(RuntimeEnvironment.getApplication())
        val tunnel = object : Tunnel {
            override fun getName() = "home"
            override fun onStateChange(newState: Tunnel.State) {}
        }
        val config = TunnelManagerTest.CONFIG.replace("AllowedIPs", "PersistentKeepalive = 25\nAllowedIPs")
        backend.setState(tunnel, Tunnel.State.UP, ConfigParser.parse(config.byteInputStream()))
        val watchdogLooper = ShadowLooper.getAllLoopers().single { it.thread.name == "TunnelWatchdog" }
        fun runFor(seconds: Int) = repeat(seconds / 5) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            shadowOf(watchdogLooper).idle()
        }
        try {
            // Handshakes every 120 s and keepalives answered: traffic both ways, nothing to repair.
            runFor(400)
            assertEquals(-1L, XrayBackend.lastWatchdogRepairElapsedMs())
            // The peer stops answering: tx keeps rising, rx stays flat, the handshake ages.
            SimulatedLink.setPeerReachable(false)
            runFor(400)
            assertTrue(XrayBackend.lastWatchdogRepairElapsedMs() > 0)
        } finally {
            SimulatedLink.setPeerReachable(true)
            backend.setState(tunnel, Tunnel.State.DOWN, null)
        }
    }
}
