package io.zallator.mobile.backend

import android.content.Context
import android.content.Intent
import android.os.Process
import app.LaunchReason
import app.core.ConfigParser
import app.core.VpnIncidentTracker
import app.core.startVpnService
import app.core.waitUntil
import io.zallator.mobile.Application
import io.zallator.mobile.model.TunnelManagerTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService

/**
 * The VPN service's start (posted as ResultDispatchTask, kind 3) with the app's listeners: a start
 * by the system counts as a system restart; the notification's stop action is the user's off switch.
 */
@RunWith(RobolectricTestRunner::class)
class VpnServiceStartTest {
    @Test
    fun systemStartIsARestartAndStopActionIsTheUsersOff() {
        val app = RuntimeEnvironment.getApplication() as Application
        runBlocking { Application.createBackend(app) }
        ShadowLooper.idleMainLooper()
        LaunchReason.value = null
        val service = Robolectric.buildService(XrayBackend.VpnService::class.java).create().get()
        service.onStartCommand(null, 0, 1)
        ShadowLooper.idleMainLooper()
        assertEquals("system_restart", LaunchReason.value)

        service.onStartCommand(Intent(app, XrayBackend.VpnService::class.java).setAction(XrayBackend.ACTION_STOP), 0, 2)
        ShadowLooper.idleMainLooper()
        val prefs = app.getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("user_turned_off", false))
    }

    /** The diagnostics record the VPN going up (for the next start's check) and its service being killed (an incident, 5 s on). */
    @Test
    fun theVpnGoingUpAndItsServiceDyingAreRecorded() {
        val app = RuntimeEnvironment.getApplication() as Application
        VpnIncidentTracker.restoredFlag = null // a new process
        ShadowVpnService.setPrepareResult(null)
        val service = startVpnService()
        runBlocking { app.tunnelManager.create("home", ConfigParser.parse(TunnelManagerTest.CONFIG.byteInputStream())).setStateAsync(Tunnel.State.UP) }
        val diag = app.getSharedPreferences("diag_vpn", Context.MODE_PRIVATE)
        waitUntil { diag.getBoolean("up", false) }
        assertEquals(Process.myPid(), diag.getInt("up_pid", 0))

        service.destroy()
        waitUntil { diag.contains("inc_start") }
        assertEquals("live", diag.getString("inc_src", null))
    }
}
