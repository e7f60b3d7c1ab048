package app.core

import android.content.Context
import io.zallator.mobile.Application
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.model.TunnelManagerTest
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class TunnelKeepAliveTest {

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun turningKeepAliveOnBringsBackTheTunnelThatWasUp() {
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("io.zallator.mobile-dataDir").toFile()
        File(dataDir, "files").apply { mkdirs() }.resolve("home.conf").writeText(TunnelManagerTest.CONFIG)
        val app = RuntimeEnvironment.getApplication() as Application
        app.getSharedPreferences("tunnel_manager", Context.MODE_PRIVATE).edit()
            .putStringSet("running_tunnels", setOf("home")).commit()
        ShadowVpnService.setPrepareResult(null)
        Robolectric.buildService(XrayBackend.VpnService::class.java).create()

        runBlocking { TunnelKeepAlive.setEnabled(app, 1) }

        val tunnel = runBlocking { app.tunnelManager.getTunnels()["home"]!! }
        assertEquals(Tunnel.State.UP, tunnel.state)
        assertEquals("up", app.getSharedPreferences("tv_keepalive", Context.MODE_PRIVATE).getString("last_result", null))
    }
}
