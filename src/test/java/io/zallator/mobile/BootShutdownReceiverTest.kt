/*
 * Exercises BootShutdownReceiver in a Robolectric app. The first test saves a tunnel config and
 * marks that tunnel as running in the tunnel manager's SharedPreferences. It then delivers the
 * boot broadcast and waits for the tunnel to come UP, with the launch reason recorded as boot. The
 * second test calls checkAutoStart directly and shows that a TV button set to open, with boot
 * autoconnect on, makes it return false and record the user's off switch.
 */
package io.zallator.mobile

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.LaunchReason
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.model.TunnelManagerTest
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class BootShutdownReceiverTest {

    private fun started(): Application = RuntimeEnvironment.getApplication() as Application

    /**
     * Writes the names to running_tunnels in the tunnel_manager preferences; duplicates collapse
     * in the set, and commit writes synchronously, so the receiver reads them at once.
     */
    private fun markRunning(context: Context, vararg names: String) {
        context.getSharedPreferences("tunnel_manager", Context.MODE_PRIVATE).edit()
            .putStringSet("running_tunnels", names.toSet()).commit()
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun bootBringsBackTheTunnelThatWasUp() {
        // With LazyApplication ON the app is only created by the first getApplication call, in
        // started(). The config is therefore written under the data dir's files folder first,
        // where the tunnel manager finds home.conf as the app starts.
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("io.zallator.mobile-dataDir").toFile()
        File(dataDir, "files").apply { mkdirs() }.resolve("home.conf").writeText(TunnelManagerTest.CONFIG)
        val app = started()
        markRunning(app, "home")
        // A null prepare result means VPN consent is already given, so bringing the tunnel up
        // opens no consent activity.
        ShadowVpnService.setPrepareResult(null)
        // XrayBackend's VpnService is created before the boot, so it already exists when the
        // tunnel is brought up.
        Robolectric.buildService(XrayBackend.VpnService::class.java).create()

        val boot = Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName)
        // The manifest must declare exactly one BOOT_COMPLETED receiver for this package, the
        // class the test then registers by hand.
        val declared = app.packageManager.queryBroadcastReceivers(boot, 0).map { it.activityInfo.name }
        assertEquals(listOf(BootShutdownReceiver::class.java.name), declared)
        // A new process has no launch reason yet; the static outlives the previous test's app.
        LaunchReason.value = null
        // Delivered as the system delivers the manifest's receiver.
        app.registerReceiver(BootShutdownReceiver(), IntentFilter(Intent.ACTION_BOOT_COMPLETED))
        app.sendBroadcast(boot)
        // Idling delivers the broadcast; the tunnel comes up off the main thread, so its state is
        // polled every 50 ms for up to 20 s of real time.
        shadowOf(Looper.getMainLooper()).idle()
        val tunnel = runBlocking { app.tunnelManager.getTunnels()["home"]!! }
        val deadline = System.currentTimeMillis() + 20_000
        while (tunnel.state != Tunnel.State.UP && System.currentTimeMillis() < deadline) Thread.sleep(50)

        assertEquals(Tunnel.State.UP, tunnel.state)
        assertEquals("boot", LaunchReason.value)
    }

    @Test
    fun serverButtonWithoutConnectTurnsBootAutostartOff() {
        val app = started()
        markRunning(app, "home")
        ShadowVpnService.setPrepareResult(null)
        val receiver = BootShutdownReceiver()
        // With a tunnel marked running and consent given, autostart holds before any TV preference
        // exists.
        assertTrue(runBlocking { receiver.checkAutoStart(app) })

        val prefs = app.getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE)
        // tv_button_action open together with autoconnect_on_boot true makes checkAutoStart
        // refuse; it also writes user_turned_off true into the same preferences.
        prefs.edit().putString("tv_button_action", "open").putBoolean("autoconnect_on_boot", true).commit()
        assertFalse(runBlocking { receiver.checkAutoStart(app) })
        assertTrue(prefs.getBoolean("user_turned_off", false))
    }
}
