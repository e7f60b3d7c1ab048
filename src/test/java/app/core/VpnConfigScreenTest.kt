/*
 * Runs VpnConfigScreen with a real VPNViewModel against the in-process backend and a simulated
 * link, through a connect, a delete, a reconnect and a second delete. start clears the
 * process-wide clients and the view model's static refresh guards, makes the peer reachable,
 * grants VPN permission and creates the VPN service. stop disconnects, clears the view-model store
 * and drops the clients again, so no test's context stays behind. The test checks the profile
 * line, that delete asks first, that cancelling keeps the key file, and that the delete button is
 * enabled again at the end.
 */
package app.core

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import core.VpnRepository
import io.zallator.mobile.Application
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.api.service.ApiSettings
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.backend.engine.SimulatedLink
import io.zallator.mobile.model.VPNState
import io.zallator.mobile.viewmodel.VPNViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService
import server.BackendServer

/** The key screen with the real view model, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h1600dp")
class VpnConfigScreenTest {
    /**
     * Read when JUnit builds the test instance, which it does once per test.
     */
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * Owns the view model; clearing it in stop ends the model's scope before the next test.
     */
    private val store = ViewModelStore()

    @Before
    fun start() {
        BackendServer.start()
        dropClients()
        // Reset so that a refresh time or in-flight flag left by an earlier test cannot hold back
        // this test's first data load.
        VPNViewModel.lastRefreshAt = 0L
        VPNViewModel.requestInFlight = false
        SimulatedLink.setPeerReachable(true)
        ShadowVpnService.setPrepareResult(null)
        Robolectric.buildService(XrayBackend.VpnService::class.java).create()
    }

    @After
    fun stop() {
        // Disconnects while the clients still exist, before they are dropped below.
        runBlocking { VpnRepository.getInstance(app).disconnect("test") }
        store.clear()
        dropClients()
    }

    @Test
    fun deleteAsksFirstThenRemovesTheKeyAndTheScreenShowsTheServersProfile() {
        // Support gave this device access to its network profile; it has paid and is connected.
        BackendServer.grantProfileAccess(ApiSettings(app).load())
        payForAMonth(app)
        // A factory is needed because VPNViewModel takes the application in its constructor.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = VPNViewModel(app) as T
        }
        val vm = ViewModelProvider(store, factory)[VPNViewModel::class.java]
        // Both conditions must hold before connecting. waitUntil keeps the main looper running so
        // the model's posted updates arrive.
        waitUntil { vm.isDataLoaded.value == true && File(app.filesDir, "np_access.txt").exists() }
        vm.toggleVpn(true)
        waitUntil { vm.vpnState.value == VPNState.CONNECTED }
        val conf = File(app.filesDir, "${VpnRepository.TUNNEL_NAME}.conf")
        // The key is kept as a .conf file named after VpnRepository.TUNNEL_NAME, and deleting the
        // key must remove it.
        assertTrue(conf.exists())

        val host = ComposeHost { VpnConfigScreen(vm, remember { mutableStateOf<MainConfig?>(null) }, {}, {}, {}) }
        // The granted profile is shown as one line of key=value pairs joined by middle dots.
        assertTrue(host.texts().toString(), host.texts().contains(
            "obfuscation_mode=1 · mode_pool=0,1 · port_pool=443,8443 · hop_enabled=on · hop_interval_min=60 · hop_interval_max=180"))

        // Delete asks first; cancelling keeps the key.
        host.click("Удалить VPN ключ")
        assertTrue(host.texts().contains("Удалить VPN ключ?"))
        host.click("Отмена")
        assertFalse(host.texts().contains("Удалить VPN ключ?"))
        assertTrue(conf.exists())

        host.click("Удалить VPN ключ")
        host.click("Удалить")
        // keyDeleted counts deletions, so it is 1 after this round and 2 after the next.
        waitUntil { vm.keyDeleted.value == 1 && vm.hasKey.value == false }
        assertEquals(VPNState.DISCONNECTED, vm.vpnState.value)
        assertFalse(conf.exists())
        assertFalse(host.texts().contains("Удалить VPN ключ?"))

        // Connected again with a new key, deleted again: the button is free once more.
        vm.toggleVpn(true)
        waitUntil { vm.vpnState.value == VPNState.CONNECTED }
        host.click("Удалить VPN ключ")
        host.click("Удалить")
        waitUntil { vm.keyDeleted.value == 2 && !conf.exists() }
        // Idling runs pending recompositions, so the button's enabled state is current before it
        // is read.
        ShadowLooper.idleMainLooper()
        // After a second delete, the button must not be left with the Disabled property.
        assertFalse(SemanticsProperties.Disabled in host.node("Удалить VPN ключ").config)
    }
}
