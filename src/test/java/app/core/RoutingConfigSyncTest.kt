package app.core

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import io.zallator.mobile.Application
import io.zallator.mobile.viewmodel.VPNViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer

/** Split routing as the main config's refresh applies it, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class RoutingConfigSyncTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val store = ViewModelStore()

    @Before
    fun start() {
        BackendServer.start()
        dropApiClients()
    }

    @After
    fun stop() = store.clear()

    private fun refresh() {
        VPNViewModel.lastRefreshAt = 0L
        store.clear()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = VPNViewModel(app) as T
        }
        ViewModelProvider(store, factory)[VPNViewModel::class.java]
    }

    private fun file(name: String) = File(app.filesDir, name)

    @Test
    fun modeAndServiceListsAreAppliedFromTheMainConfig() {
        // The user chose mode 2 (selected services plus own hosts) on the routing screen.
        runBlocking {
            AppServices.dataStore().edit {
                it[RoutingKeys.MODE] = 2
                it[RoutingKeys.CUSTOM_DOMAINS] = setOf("https://localhost/path", "switched.off")
                it[RoutingKeys.DISABLED_DOMAINS] = setOf("switched.off")
            }
        }
        refresh()
        // The sync records the known services last.
        waitUntil { runBlocking { AppServices.dataStore().data.first() }.contains(RoutingKeys.KNOWN_SERVICES) }

        // The config is kept, the served lists are cached under their version.
        assertTrue(app.getSharedPreferences("AppPreferences", 0).getString("routing_config_json", null)!!.contains("\"x\""))
        assertEquals("1", file("services_cache_version.txt").readText())
        assertEquals("104.244.40.0/21\n199.16.156.0/22", file("services_cache/x.txt").readText())
        // The new service that is on by default is selected; every service is now known.
        val prefs = runBlocking { AppServices.dataStore().data.first() }
        assertEquals(setOf("x"), prefs[RoutingKeys.SELECTED_SERVICES])
        assertEquals(setOf("youtube", "instagram", "x"), prefs[RoutingKeys.KNOWN_SERVICES])
        // Mode 2's files: the selected service's networks and hosts, the own host that is on, resolved.
        assertEquals("2", file("routing_mode.txt").readText())
        assertEquals(listOf("x.com", "twimg.com", "localhost"), file("watch_domains.txt").readText().lines())
        val cidrs = file("services_cidrs.txt").readText().lines()
        assertTrue(cidrs.toString(), cidrs.containsAll(listOf("104.244.40.0/21", "199.16.156.0/22", "127.0.0.1/32")))
        assertTrue(cidrs.toString(), cidrs.none { it.endsWith(".com") })

        // The next refresh has nothing new: the files stay, the lists are not fetched again.
        file("routing_mode.txt").delete()
        file("services_cache/x.txt").writeText("kept")
        app.getSharedPreferences("AppPreferences", 0).edit().remove("routing_config_json").commit()
        refresh()
        waitUntil { app.getSharedPreferences("AppPreferences", 0).contains("routing_config_json") }
        Thread.sleep(500)
        assertEquals("kept", file("services_cache/x.txt").readText())
        assertTrue(!file("routing_mode.txt").exists())
    }
}
