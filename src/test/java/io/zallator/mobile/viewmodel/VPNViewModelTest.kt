/*
 * Runs VPNViewModel under Robolectric with the app's own Application, its tunnel manager and
 * BackendServer. Checks are made on LiveData values, files in filesDir, preferences and the event
 * and crash logs. Some state outlives a single view model: the fields reached through the
 * VPNViewModel class, SimulatedLink's peer flag and the VpnRepository instance. start resets them,
 * and stop disconnects through the repository and clears the store. Tests build the model with
 * newViewModel or loaded, often call payForAMonth first, then drive it through toggleVpn,
 * switchServer, checkKey, deleteKey or VpnFlowCoroutine bodies. Each waits with waitUntil, while
 * record keeps every value a LiveData takes.
 */
package io.zallator.mobile.viewmodel

import app.core.waitUntil
import app.core.dropClients
import app.core.keepQuickSmartStatus
import app.core.payForAMonth
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.core.AlertInfo
import app.core.ConfigParser
import app.core.CoroutineBuilders
import app.core.OnHoldAlert
import app.core.ServerKeyStatus
import app.core.StatusMessage
import app.core.TextMessage
import app.core.VpnFlowCoroutine
import core.ConnectBlocker
import core.EventLogger
import core.ProtectionState
import core.SubVerifyResult
import core.VpnRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.zallator.mobile.Application
import io.zallator.mobile.api.service.ApiService
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.backend.engine.SimulatedLink
import io.zallator.mobile.model.TunnelManagerTest
import io.zallator.mobile.model.VPNState
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.shadows.ShadowLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowVpnService
import server.BackendServer

/**
 * The view model's jobs as the app runs them: the real Application and its TunnelManager, the
 * backend it chooses over the engine stand-in, the API client against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class VPNViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val store = ViewModelStore()
    /**
     * Set by newViewModel; connect(), flow() and the assertions read it, so a test must build a
     * model before using them.
     */
    private lateinit var vm: VPNViewModel

    @Before
    fun start() {
        BackendServer.start()
        dropClients()
        // The view model's shared state starts over too.
        VPNViewModel.lastRefreshAt = 0L
        VPNViewModel.requestInFlight = false
        VPNViewModel.cardBtnText = ""
        VPNViewModel.cardSubText = ""
        // The smart-status test makes the peer unreachable; this resets it so the next test starts
        // connectable.
        SimulatedLink.setPeerReachable(true)
        // With a null prepare result, Robolectric's VpnService.prepare returns null, so no consent
        // screen is needed before a connect.
        ShadowVpnService.setPrepareResult(null)
        // The backend the app picks with its default settings (Application.createBackend).
        Robolectric.buildService(XrayBackend.VpnService::class.java).create()
    }

    @After
    fun stop() {
        // runBlocking waits until the repository has finished disconnecting, so no tunnel stays up
        // into the next test.
        runBlocking { VpnRepository.getInstance(app).disconnect("test") }
        store.clear()
        // Dropped again after the test as well as in start, so each test begins with fresh
        // clients.
        dropClients()
    }

    private fun newViewModel(): VPNViewModel {
        // The factory builds a VPNViewModel whatever class is asked for.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = VPNViewModel(app) as T
        }
        // Kept in vm so the helpers work on the latest model.
        vm = ViewModelProvider(store, factory)[VPNViewModel::class.java]
        return vm
    }

    /** Lets the main thread run (its clock moves with the real one) until [done] holds. */
    /** Every value [live] takes from now on. */
    private fun <T> record(live: LiveData<T>): List<T?> = mutableListOf<T?>().also { seen -> live.observeForever { seen += it } }

    /**
     * Waits for both flags, so the first config fetch has finished before the test goes on.
     */
    private fun loaded() = newViewModel().also { waitUntil { it.isDataLoaded.value == true && it.isConfigLoading.value == false } }

    private fun connect() {
        vm.toggleVpn(true)
        // Returns only once the state reaches CONNECTED.
        waitUntil { vm.vpnState.value == VPNState.CONNECTED }
    }

    /** One of VpnFlowCoroutine's bodies, as the screens launch it (a Java Function2). */
    @Suppress("UNCHECKED_CAST")
    private fun flow(kind: Int) = VpnFlowCoroutine(vm, null, kind) as Function2<Any?, Any?, Any?>

    /**
     * single() throws unless exactly one tunnel exists, so every caller also checks that a connect
     * made only one.
     */
    private fun tunnel() = runBlocking { app.tunnelManager.getTunnels().single() }

    @Test
    fun refreshKeepsTheMainConfigAndCallsAtMostOnceIn30Seconds() {
        loaded()
        assertEquals("Нет активной подписки", vm.cardTitle.value)
        assertEquals("payment", vm.cardButtonType.value)
        // main_cache holds the card title so that a later process can show it.
        val cache = app.getSharedPreferences("main_cache", 0)
        assertEquals("Нет активной подписки", cache.getString("card_main_title", null))
        assertEquals(2, vm.faqItems.value!!.size)
        assertEquals(ConnectBlocker.NONE, vm.primaryStatus.value)

        // The next two answers are queued: a late one, then an error. Within 30 s a refresh makes
        // no call, and while one is in flight no other starts, so only the late one is used up.
        BackendServer.stall(ApiService.MAIN, 500L)
        BackendServer.fail(ApiService.MAIN, 503)
        // With false, the recent refresh made by loading means no call is made. With true, the
        // limit is skipped: the first forced call takes the late answer, and the second finds
        // requestInFlight set and does nothing.
        vm.refreshSubscriptionInfo(false)
        vm.refreshSubscriptionInfo(true)
        vm.refreshSubscriptionInfo(true)
        waitUntil { !VPNViewModel.requestInFlight }
        // The late answer was a good one, so no error is shown.
        assertEquals(false, vm.hasApiError.value)
        // This forced call meets the queued 503.
        vm.refreshSubscriptionInfo(true)
        waitUntil { vm.hasApiError.value == true }
        // A new view model (a new process) shows the kept texts before its own answer arrives.
        VPNViewModel.cardBtnText = ""
        VPNViewModel.cardSubText = ""
        // A separate store, so a new model is built instead of the test's vm being returned.
        val next = ViewModelStore()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = VPNViewModel(app) as T
        }
        // Read straight after construction, with no wait, so the model must set the subtitle while
        // it is being built.
        assertEquals("Оформите подписку, чтобы подключиться", ViewModelProvider(next, factory)[VPNViewModel::class.java].cardSubtitle.value)
        next.clear()
    }

    @Test
    fun anHttpErrorShowsItsRussianText() {
        loaded()
        // checkKey's request goes to MAIN, so this 401 is the answer it gets.
        BackendServer.fail(ApiService.MAIN, 401)
        vm.checkKey()
        waitUntil { vm.hasError.value == true && vm.isKeyChecking.value == false }
        assertEquals("Ошибка авторизации. Перезапустите приложение и попробуйте снова.", vm.errorMessage.value)
        BackendServer.fail(ApiService.MAIN, 503)
        vm.checkKey()
        // A 503 maps to a different text; only its start is compared.
        waitUntil { vm.errorMessage.value!!.startsWith("Сервер перегружен") }
    }

    @Test
    fun connectGetsAKeyWhenThereIsNoneAndDisconnectTakesTheTunnelDown() {
        loaded()
        // Unpaid: the backend refuses the key and its text is shown.
        vm.toggleVpn(true)
        waitUntil { vm.hasError.value == true }
        assertEquals("Нет активной подписки", vm.errorMessage.value)
        // A refused key leaves no tunnel config file behind.
        assertFalse(File(app.filesDir, "${VpnRepository.TUNNEL_NAME}.conf").exists())

        payForAMonth(app)
        // The recorders start after the payment, so they catch every step of the connect that
        // follows, including ones the final values would hide.
        val titles = record(vm.titleText)
        val keyStatus = record(vm.keyStatus)
        val states = record(vm.vpnState)
        connect()
        assertTrue(titles.contains("Получение VPN ключа..."))
        assertTrue(keyStatus.any { it is StatusMessage && it.name == "Подключаемся…" })
        assertTrue(states.contains(VPNState.CONNECTING))
        assertTrue(File(app.filesDir, "${VpnRepository.TUNNEL_NAME}.conf").exists())
        assertEquals(Tunnel.State.UP, tunnel().state)

        // Disconnect must pass through DISCONNECTING, bring the tunnel DOWN and leave the backend
        // running no tunnels.
        vm.toggleVpn(false)
        waitUntil { vm.vpnState.value == VPNState.DISCONNECTED }
        assertTrue(states.contains(VPNState.DISCONNECTING))
        assertEquals(Tunnel.State.DOWN, tunnel().state)
        assertEquals(setOf<String>(), app.backend!!.runningTunnelNames)
    }

    @Test
    fun aConnectThatFailsOnTheServerIsReported() {
        app.getSharedPreferences("AppPreferences", 0).edit().putBoolean("ccept_cached", true).commit() // the consent to reports
        payForAMonth(app)
        loaded()
        // Only log entries written after this point are searched.
        val before = FirebaseCrashlytics.getInstance().log.size
        BackendServer.fail(ApiService.GET_KEY, 500)
        vm.toggleVpn(true)
        // The 500 on the key request must produce a crash-log line with this prefix.
        waitUntil { FirebaseCrashlytics.getInstance().log.drop(before).any { it.startsWith("PROBLEM ConnectFailed:http_500 ") } }
    }

    @Test
    fun whileConnectedTheObfsInfoPollerReportsThePath() {
        loaded()
        // Paid after loading, so the key is fetched only when connect() calls toggleVpn.
        payForAMonth(app)
        connect()
        // Once the engine reports a handshake, the path it took goes to the event log.
        waitUntil(25_000L) { ShadowLog.getLogsForTag("EventLogger").any { it.msg.startsWith("vpn_path ") && "endpoint=" in it.msg } }
    }

    @Test
    fun serverChangeTearsDownTakesANewKeyAndReconnects() {
        payForAMonth(app)
        loaded()
        connect()
        // The endpoint before the change, compared with the new key's endpoint below.
        val before = runBlocking { tunnel().getConfigAsync() }.peers.single().endpoint
        // Recorded from here on, so only the server change's values are kept.
        val keyStatus = record(vm.keyStatus)
        val states = record(vm.vpnState)
        vm.switchServer("de-1")
        // The new server's name must be shown and isBusy must be false before the checks run.
        waitUntil { vm.serverName.value == "Германия" && vm.isBusy.value == false }
        assertTrue(EventLogger.recent().takeLast(5).contains("server_change ok"))
        assertEquals(false, vm.isServerChanging.value)
        assertTrue(keyStatus.any { it is ServerKeyStatus && it.serverKey == "de-1" })
        assertTrue(keyStatus.any { it is StatusMessage && it.name == "Отключаем VPN…" })
        assertTrue(keyStatus.any { it is StatusMessage && it.name == "Обновляем сервер…" })
        // A disconnect must come before the last CONNECTED, which shows a full teardown and
        // reconnect.
        assertTrue(states.indexOf(VPNState.DISCONNECTED) < states.lastIndexOf(VPNState.CONNECTED))
        assertEquals("Германия", vm.serverName.value)
        val after = runBlocking { tunnel().getConfigAsync() }.peers.single().endpoint
        // The key BackendServer issues for de-1 points at the loopback endpoint on port 51821.
        assertEquals("127.0.0.1:51821", after)
        assertTrue(before != after)
        assertEquals(VPNState.CONNECTED, vm.vpnState.value)
    }

    @Test
    fun aServerChangeWhileOneRunsIsRefused() {
        payForAMonth(app)
        loaded()
        // retryLabel is the LiveData that carries alerts, so this records each alert shown.
        val alerts = record(vm.retryLabel)
        // Holds the first change's answer for 1.5 s, so the second request arrives while the first
        // runs.
        BackendServer.stall(ApiService.CHANGE_SERVER, 1_500L)
        vm.switchServer("fi-1")
        waitUntil { vm.isBusy.value == true }
        vm.switchServer("de-1")
        waitUntil { alerts.isNotEmpty() }
        // single() also shows that exactly one alert was raised.
        assertEquals(TextMessage("Дождитесь завершения смены сервера."), alerts.single())
        waitUntil { vm.isBusy.value == false }
        // The first change completes and de-1 is never applied.
        assertEquals("Финляндия", vm.serverName.value)
    }

    @Test
    fun smartStatusVerifiesTheTunnelAndDiagnosesWhenItFails() {
        keepQuickSmartStatus(app)
        payForAMonth(app)
        loaded()
        val protection = record(vm.protectionStateLive)
        connect()
        waitUntil { vm.protectionStateLive.value == ProtectionState.PROTECTED }

        // The peer stops answering: the recheck fails, the repair fails, the probes find nothing.
        vm.toggleVpn(false)
        waitUntil { vm.vpnState.value == VPNState.DISCONNECTED }
        SimulatedLink.setPeerReachable(false)
        val diagnoses = record(vm.diagnosisEventLive)
        connect()
        waitUntil { vm.protectionStateLive.value == ProtectionState.PROBLEM && diagnoses.isNotEmpty() }
        // The repair attempt shows up as REPAIRING between PROTECTED and PROBLEM.
        assertTrue(protection.contains(ProtectionState.REPAIRING))
        // Exactly one diagnosis, and it is NO_INTERNET.
        assertEquals(listOf(core.Diagnosis.NO_INTERNET), diagnoses)
        assertTrue(EventLogger.recent().contains("vpn_diagnosis no_internet ru=false foreign=false"))
    }

    @Test
    fun cancelSubscriptionPutsItOnHold() {
        payForAMonth(app)
        loaded()
        val alerts = record(vm.retryLabel)
        // Launched the way the screens launch it. The test shows that body 1 cancels the
        // subscription.
        CoroutineBuilders.launch(vm.viewModelScope, null, flow(1), 3)
        // Waits for both the alert and autoRenew turning false.
        waitUntil { alerts.isNotEmpty() && vm.subPanel.value?.autoRenew == false }
        assertEquals(OnHoldAlert, alerts.single())
        // Nothing left to cancel: the error alert.
        CoroutineBuilders.launch(vm.viewModelScope, null, flow(1), 3)
        // The second cancel must raise a second alert.
        waitUntil { alerts.size == 2 }
        assertEquals("Не удалось отменить", (alerts[1] as AlertInfo).title)
    }

    @Test
    fun afterAPurchaseTheCheckPollsUntilTheSubscriptionIsActiveThenReconnects() {
        loaded()
        val results = record(vm.subVerifyResultLive)
        // Set before the launch; body 10 is the check after a purchase.
        vm.subVerifyPending = true
        CoroutineBuilders.launch(vm.viewModelScope, null, flow(10), 3)
        waitUntil { vm.isConfigLoading.value == false && vm.activeSubscription.value == false }
        // While unpaid, the check keeps polling and reports nothing.
        assertTrue(results.isEmpty())
        payForAMonth(app)
        waitUntil { results.isNotEmpty() }
        // Exactly one result, ACTIVE, once the payment lands.
        assertEquals(listOf(SubVerifyResult.ACTIVE), results)
        connect()
        assertEquals(Tunnel.State.UP, tunnel().state)
    }

    @Test
    fun deleteKeyRemovesTheTunnelConfig() {
        payForAMonth(app)
        loaded()
        connect()
        vm.deleteKey()
        // keyDeleted counts deletions; 1 means this call finished.
        waitUntil { vm.keyDeleted.value == 1 }
        // The tunnel is already down when the deletion is reported.
        assertEquals(VPNState.DISCONNECTED, vm.vpnState.value)
        assertFalse(File(app.filesDir, "${VpnRepository.TUNNEL_NAME}.conf").exists())
        // hasKey can turn false later than the deletion signal, so it is waited for.
        waitUntil { vm.hasKey.value == false }
    }

    @Test
    fun aKeyTheServerNoLongerGivesIsDeletedAndTheConfigFetchedAgain() {
        // A local tunnel config exists before the model is built, so the model starts out with a
        // key.
        runBlocking { app.tunnelManager.create(VpnRepository.TUNNEL_NAME, ConfigParser.parse(TunnelManagerTest.CONFIG.byteInputStream())) }
        // The first answer is the unpaid one without a key; the refetch that follows the deletion gets an error.
        BackendServer.stall(ApiService.MAIN, 0L)
        BackendServer.fail(ApiService.MAIN, 503)
        // No wait for loading: the deletion and the refetch run on their own.
        newViewModel()
        waitUntil { vm.hasApiError.value == true }
        // The key the server no longer gives is removed from disk.
        assertFalse(File(app.filesDir, "${VpnRepository.TUNNEL_NAME}.conf").exists())
    }
}
