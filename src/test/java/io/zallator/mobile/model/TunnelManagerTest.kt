package io.zallator.mobile.model

import org.robolectric.RuntimeEnvironment
import app.core.ConfigParser
import io.zallator.mobile.configStore.FileConfigStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TunnelManagerTest {
    companion object {
        const val CONFIG = "[Interface]\nPrivateKey = yAnz5TF+lXXJte14tji3zlMNq+hd2rYUIgJBgB3fBmk=\nAddress = 10.8.0.2/32\n\n" +
            "[Peer]\nPublicKey = xTIBA5rboUvnH4htodjb6e697QjLERt1NAB4mZqp8Dg=\nEndpoint = 127.0.0.1:51820\nAllowedIPs = 0.0.0.0/0\n"
    }

    @Test
    fun loadsSavedTunnelsThenSavesRenamesAndDeletes() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        File(context.filesDir, "home.conf").writeText(CONFIG)
        val manager = TunnelManager(FileConfigStore(context))
        manager.onCreate()

        val tunnel = manager.getTunnels().single()
        assertEquals("home", tunnel.name)
        val config = tunnel.getConfigAsync()
        assertEquals("127.0.0.1:51820", config.peers.single().endpoint)

        val changed = config.copy(iface = config.iface.copy(mtu = 1280))
        tunnel.setConfigAsync(changed)
        assertEquals(changed, ConfigParser.parse(File(context.filesDir, "home.conf").inputStream()))

        tunnel.setNameAsync("work")
        assertFalse(File(context.filesDir, "home.conf").exists())
        assertTrue(File(context.filesDir, "work.conf").exists())
        assertEquals(tunnel, manager.getTunnels()["work"])

        tunnel.deleteAsync()
        assertFalse(File(context.filesDir, "work.conf").exists())
        assertFalse(manager.isTunnelConfigured())
    }
}
