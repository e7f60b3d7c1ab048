package io.zallator.mobile.backend

import android.content.Context
import android.content.Intent
import app.LaunchReason
import io.zallator.mobile.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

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
}
