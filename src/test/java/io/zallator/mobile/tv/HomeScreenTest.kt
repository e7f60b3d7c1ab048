package io.zallator.mobile.tv

import android.content.Intent
import android.os.Looper
import android.view.InputDevice
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.luminance
import app.core.AppState
import app.core.dropClients
import app.core.AppUpdateChecker
import app.core.AppVersionChecker
import app.core.ComposeFrames
import app.core.keepQuickSmartStatus
import app.core.payForAMonth
import app.core.resetUpdateCheck
import app.core.StartupJob
import app.core.UpdateStateHolder
import io.zallator.mobile.Application
import io.zallator.mobile.api.service.ApiService
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.backend.engine.SimulatedLink
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.InputDeviceBuilder
import org.robolectric.shadows.ShadowInputEvent
import org.robolectric.shadows.ShadowVpnService
import server.BackendServer

/** The launcher's screen as its user reads and presses it (the Compose semantics trees of its windows, dialogs included). */
class Screen(val activity: TvMainActivity) {
    /** The remote: a D-pad, no virtual keyboard (a text field then hands its up and down on as focus moves). */
    private val remote = InputDeviceBuilder.newBuilder().setId(7).setName("remote").setSources(InputDevice.SOURCE_DPAD)
        .setKeyboardType(InputDevice.KEYBOARD_TYPE_NON_ALPHABETIC).build()

    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        fun find(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
            else -> emptyList()
        }
        return names.flatMap { find(global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View) }
    }

    // What the screen shows: a node laid out under its whole chain of parents (the tab rail keeps the tabs
    // shown before composed, not placed).
    private fun all(node: SemanticsNode): List<SemanticsNode> =
        if (generateSequence(node.layoutInfo) { it.parentInfo }.any { !it.isPlaced }) emptyList()
        else listOf(node) + node.children.flatMap { all(it) }

    // Read after a layout pass (lazy lists compose their new items when measured), as the test rule does.
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(windows: List<ViewRootForTest> = roots()): List<SemanticsNode> = windows.onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Presses what shows [text] (its nearest clickable node), as the remote's centre key would; a disabled one refuses. */
    fun click(text: String) {
        // The main button takes presses 700 ms apart (Robolectric's clock starts near zero).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        // The last one: a dialog's button comes after the screen's.
        val node = nodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            ?: error("no \"$text\" in ${texts()}")
        val target = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: error("\"$text\" takes no click")
        check(SemanticsProperties.Disabled !in target.config) { "\"$text\" is disabled" }
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The texts inside the node that holds the remote's focus (in the top window, which takes the keys). */
    fun focusedTexts(): List<String> = nodes(roots().takeLast(1)).filter { it.config.getOrNull(SemanticsProperties.Focused) == true }
        .flatMap { all(it) }.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** How [text] is laid out (the last node that shows it): its style and density. */
    fun textLayout(text: String): androidx.compose.ui.text.TextLayoutInput {
        val node = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val layout = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        return layout.single().layoutInput
    }

    /** Presses a key of the remote, down and up, as the system hands it to the top window (a dialog's, else the activity's). */
    fun key(code: Int) {
        val window = (roots().last() as View).rootView
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val now = android.os.SystemClock.uptimeMillis()
            val event = KeyEvent(now, now, action, code, 0, 0, remote.id, 0, 0, InputDevice.SOURCE_DPAD)
            Shadow.extract<ShadowInputEvent>(event).setDevice(remote)
            window.dispatchKeyEvent(event)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Presses [direction] (a DPAD key code) until what has the focus shows a text [wanted] accepts (at most [limit] presses). */
    fun moveTo(direction: Int, limit: Int = 30, wanted: (String) -> Boolean) {
        val trail = mutableListOf<List<String>>()
        repeat(limit) {
            if (focusedTexts().any(wanted)) return
            key(direction)
            trail += focusedTexts()
        }
        check(focusedTexts().any(wanted)) { "focus not found, on ${focusedTexts()} after $trail" }
    }

    /** Presses [direction] until what shows [text] has the focus, as a user does while the screen scrolls to it. */
    fun moveTo(text: String, direction: Int) {
        moveTo(direction, 3) { it == text }
    }

    /** Moves the remote's focus with [moves] (DPAD key codes) onto what shows [text], then presses the centre key. */
    fun press(text: String, vararg moves: Int) {
        // The main button takes presses 700 ms apart (Robolectric's clock starts near zero).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        moves.forEach { key(it) }
        check(text in focusedTexts()) { "the focus is on ${focusedTexts()}, not \"$text\", in ${texts()}" }
        key(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    /** Lets the main thread run (its clock moves with the real one) until [done] holds. */
    fun waitUntil(timeoutMs: Long = 60_000L, done: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // As Compose's test rule does: state written off the main thread reaches the composition.
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val texts = runCatching { texts() }.getOrDefault(emptyList())
            if (done(texts)) return texts
            check(System.currentTimeMillis() < end) { "timed out on $texts" }
            Thread.sleep(20)
        }
    }
}

/** The TV the app runs on: a remote's keys, no touch, and a network the system has validated. */
fun startTvHost(context: android.content.Context) {
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    val connectivity = context.getSystemService(android.net.ConnectivityManager::class.java)!!
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/**
 * A launcher test's start: the backend replacement, a fresh frame clock and clients, nothing that other tests of this
 * process left on offer over the home screen (updates, install settings) or in the backend (faults), a reachable peer,
 * VPN consent, and the VPN service.
 */
fun startLauncherProcess() {
    BackendServer.start()
    ComposeFrames.restart()
    dropClients()
    BackendServer.clearFaults()
    AppState.pendingSettings.value = false
    AppState.pendingText.value = null
    AppState.active.value = false
    UpdateStateHolder.state.value = null
    AppUpdateChecker.updateInfo.value = null
    AppVersionChecker.dismissUpdate()
    SimulatedLink.setPeerReachable(true)
    ShadowVpnService.setPrepareResult(null)
    Robolectric.buildService(XrayBackend.VpnService::class.java).create()
}

/** The launcher as the TV starts it: on the TV host, TvMainActivity from the app's launch intent. */
fun launchOnTv(app: android.app.Application): ActivityController<TvMainActivity> {
    startTvHost(app)
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(TvMainActivity::class.java, intent).setup()
}

/** A launcher test's end: the activity goes (and with it its view model's work), the VPN goes down, the clients are dropped. */
fun stopLauncher(app: android.app.Application, launched: ActivityController<TvMainActivity>?) {
    launched?.pause()?.stop()?.destroy()
    // A frame the screen asked for runs now: a frame left pending in the reset looper would
    // hold the next test's Choreographer (Compose's frame clock) forever.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    runBlocking { core.VpnRepository.getInstance(app).disconnect("test") }
    dropClients()
}

/**
 * The app launched as its launcher starts it (the backend replacement, then Application, then
 * TvMainActivity from the manifest), on the backend's device: the home screen, the connect button,
 * the server's alert and the VPN permission.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun start() {
        forgetViewModelState()
        startLauncherProcess()
    }

    private var launched: ActivityController<TvMainActivity>? = null

    @After
    fun stop() {
        BackendServer.latestVersionCode = 0
        stopLauncher(app, launched)
        forgetViewModelState()
    }

    /** One device per test: the view model's shared state starts over. */
    private fun forgetViewModelState() {
        with(io.zallator.mobile.viewmodel.VPNViewModel) {
            lastRefreshAt = 0L
            requestInFlight = false
            cardBtnText = ""; cardBtnType = ""; cardBtnLink = ""; cardBtnHidden = false; cardSubText = ""; cardMainTitle = ""
            lastSubInfo = null
            lastPanel = null
        }
    }

    private fun launch(): Screen {
        launched = launchOnTv(app)
        return Screen(launched!!.get())
    }

    /** A paid device's launcher, from its settings to the subscription screen. */
    private fun openSubscriptionScreenOfAPaidDevice(): Screen {
        payForAMonth(app)
        val screen = launch()
        screen.waitUntil { "Подключиться" in it }
        screen.click("Настройки")
        screen.waitUntil { "Информация о подписке" in it }
        screen.click("Информация о подписке")
        return screen
    }

    @Test
    fun launcherShowsTheHomeScreenWithItsStatusAndButton() {
        val texts = launch().waitUntil { "Оформить подписку" in it }
        assertTrue(texts.toString(), "Не подключено" in texts)
    }

    @Test
    fun aPaidDeviceConnectsAndDisconnectsWithTheRemote() {
        payForAMonth(app)
        val screen = launch()
        screen.waitUntil { "Подключиться" in it }
        screen.press("Подключиться")
        val texts = screen.waitUntil { "Отключиться" in it }
        assertTrue(texts.toString(), "Подключено" in texts || "Интернет работает" in texts || texts.any { it.startsWith("Провер") })
        screen.press("Отключиться")
        screen.waitUntil { "Подключиться" in it && "Не подключено" in it }
    }

    @Test
    fun theServerChangesFromTheRemote() {
        payForAMonth(app)
        val screen = launch()
        // «Сменить сервер» takes presses once the config says the subscription is on.
        screen.waitUntil { "Подключиться" in it && launched!!.get().viewModel.mainConfigLive.value != null }
        val server = launched!!.get().viewModel.serverName
        val before = server.value
        screen.press("Сменить сервер", KeyEvent.KEYCODE_DPAD_RIGHT)
        screen.waitUntil { server.value != before }
    }

    @Test
    fun aServerChangeAsksForTheNotificationPermissionAndARefusalExplainsIt() {
        payForAMonth(app)
        val screen = launch()
        screen.waitUntil { "Подключиться" in it && launched!!.get().viewModel.mainConfigLive.value != null }
        screen.press("Сменить сервер", KeyEvent.KEYCODE_DPAD_RIGHT)
        val activity = launched!!.get()
        screen.waitUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        screen.waitUntil { "Разрешите уведомления" in it }
    }

    @Test
    fun theMainConfigsAlertShowsAndItsButtonRunsItsFunction() {
        val screen = launch()
        screen.waitUntil { "Нет активной подписки" in it }
        screen.moveTo("Оформить", KeyEvent.KEYCODE_DPAD_UP)
        screen.press("Оформить")
        val texts = screen.waitUntil { "Выбрать тариф" in it }
        assertTrue(texts.toString(), "Подписку можно оформить на месяц или на год." in texts)
    }

    @Test
    fun aDisabledServerChangeHoldsTheFocusAndRefusesTheCentreKey() {
        payForAMonth(app)
        repeat(3) { BackendServer.fail(ApiService.MAIN, 500) }
        val screen = launch()
        screen.waitUntil { "Нет связи с сервером" in it }
        // Without the config the server change is off: the remote reaches it, but its centre key starts nothing.
        screen.moveTo("Сменить сервер", KeyEvent.KEYCODE_DPAD_RIGHT)
        screen.key(KeyEvent.KEYCODE_DPAD_CENTER)
        // A second of the app's own time: a press would have asked for the notification permission by then.
        val end = System.currentTimeMillis() + 1_000
        screen.waitUntil { System.currentTimeMillis() > end }
        assertNull(shadowOf(launched!!.get()).lastRequestedPermission)
        assertEquals(listOf("Сменить сервер"), screen.focusedTexts())
    }

    @Test
    fun aWebModalAlertShowsItsLinksQrUntilBack() {
        BackendServer.setInfoAlert(io.zallator.mobile.api.service.ApiSettings(app).load(), buildJsonObject {
            put("id", "news"); put("type", "alert"); put("title", "Новости"); put("message", "Есть новости.")
            put("button", "Открыть"); put("function", "web_modal"); put("link", "https://example.com/news")
        })
        val screen = launch()
        screen.waitUntil { "Новости" in it }
        screen.moveTo("Открыть", KeyEvent.KEYCODE_DPAD_UP)
        screen.key(KeyEvent.KEYCODE_DPAD_CENTER)
        screen.waitUntil { "https://example.com/news" in it }
        screen.key(KeyEvent.KEYCODE_BACK)
        screen.waitUntil { "https://example.com/news" !in it && screen.focusedTexts() == listOf("Открыть") }
    }

    /** The launcher with the backend's newer version on offer, from the app's own update check. */
    private fun launchWithAnUpdateOnOffer(): Screen {
        BackendServer.latestVersionCode = 17
        resetUpdateCheck(app)
        runBlocking { StartupJob(0, app)() }
        val screen = launch()
        screen.waitUntil { "Доступна версия 1.17" in it }
        return screen
    }

    @Test
    fun theUpdateBannersButtonDownloadsTheUpdateAndHandsItToTheInstaller() {
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val screen = launchWithAnUpdateOnOffer()
        screen.click("Обновить")
        screen.waitUntil { shadowOf(app).peekNextStartedActivity()?.type == "application/vnd.android.package-archive" }
    }

    @Test
    fun aDismissedUpdateIsNotOfferedAgain() {
        val screen = launchWithAnUpdateOnOffer()
        screen.click("Закрыть")
        screen.waitUntil { "Доступна версия 1.17" !in it }
        runBlocking { StartupJob(0, app)() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(AppUpdateChecker.updateInfo.value)
    }

    @Test
    fun aFailedMainConfigShowsItsStatusAndItsDialogRetries() {
        repeat(3) { BackendServer.fail(ApiService.MAIN, 500) }
        val screen = launch()
        screen.waitUntil { "Нет связи с сервером" in it }
        screen.press("Подключиться")
        screen.waitUntil { "Повторить" in it }
        // The dialog's title reads light on its dark panel.
        assertTrue(screen.textLayout("Нет связи с сервером").style.color.luminance() > 0.5f)
        BackendServer.clearFaults()
        screen.press("Повторить")
        screen.waitUntil { "Нет активной подписки" in it }
    }

    @Test
    fun aDeviceSetToAutoconnectConnectsOnLaunch() {
        payForAMonth(app)
        BackendServer.enableAutoconnect(app.getSharedPreferences("vendor_prefs", 0).getString("vendor_id", null)!!)
        val texts = launch().waitUntil { "Отключиться" in it }
        assertTrue(texts.toString(), "Подключиться" !in texts)
    }

    @Test
    @org.robolectric.annotation.Config(fontScale = 2f)
    fun theConfigsTvFlagsReachTheirSettings() {
        payForAMonth(app)
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.example.a"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.a" }
        })
        runBlocking { ApiService.getInstance(app).fetchMainConfig() }
        BackendServer.setTvFlags(app.getSharedPreferences("vendor_prefs", 0).getString("vendor_id", null)!!, buildJsonObject {
            put("tv_nav_sound", false)
            put("tv_font_scale", false)
            put("tv_tunnel_watchdog", 0)
            put("tv_lan_bypass", true)
            put("tv_bypass_apps", "com.example.a, com.example.b\n")
            put("tv_tab_bar_focusable", false)
        })
        val screen = launch()
        val xray = app.getSharedPreferences("xray_backend", 0)
        screen.waitUntil { xray.getStringSet("bypass_apps", null) != null }
        assertEquals(setOf("com.example.a", "com.example.b"), xray.getStringSet("bypass_apps", null))
        assertEquals(0, xray.getInt("watchdog_mode", -1))
        assertTrue(xray.getBoolean("lan_bypass", false))
        assertFalse(app.getSharedPreferences("TvNavSound", 0).getBoolean("enabled", true))
        assertFalse(app.getSharedPreferences("tv_font_scale", 0).getBoolean("follow_system", true))
        screen.waitUntil { !app.getSharedPreferences("TvTabBarPrefs", 0).getBoolean("focusable", true) }
        // Text keeps its size whatever the system's font scale.
        assertEquals(1f, screen.textLayout("Подключиться").density.fontScale)
        // The apps left out of the VPN reach its builder, less those not installed.
        screen.press("Подключиться")
        screen.waitUntil { "Отключиться" in it }
        assertEquals(listOf("com.example.a"), io.zallator.mobile.backend.ShadowVpnServiceBuilder.disallowed)
    }

    @Test
    fun withoutVpnConsentThePermissionDialogShows() {
        payForAMonth(app)
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        val screen = launch()
        screen.waitUntil { "Подключиться" in it }
        screen.click("Подключиться")
        val texts = screen.waitUntil { "Разрешение на VPN" in it }
        assertTrue(texts.toString(), "Понятно" in texts)
    }

    @Test
    fun theTabBarOpensTheSupportAndSettingsScreens() {
        val screen = launch()
        screen.waitUntil { "Оформить подписку" in it }
        screen.click("Поддержка")
        screen.waitUntil { "Центр поддержки" in it && "Написать в поддержку" in it }
        screen.click("Настройки")
        val texts = screen.waitUntil { "Удалить VPN ключ" in it }
        assertTrue(texts.toString(), "Центр поддержки" !in texts)
    }

    /**
     * The tab rail (RootPicker) with the remote: up (past the alert) takes the focus to the tabs, right chooses the
     * next tab and stops at the last, down goes into the chosen tab and centre presses there.
     */
    @Test
    fun theRemoteChoosesTheTabsOnTheRailAndGoesIntoOne() {
        val screen = launch()
        screen.waitUntil { "Оформить подписку" in it }
        screen.moveTo("Главная", KeyEvent.KEYCODE_DPAD_UP)
        screen.waitUntil { screen.focusedTexts() == listOf("Главная") }
        screen.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        screen.waitUntil { "Центр поддержки" in it && screen.focusedTexts() == listOf("Поддержка") }
        screen.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        screen.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        val texts = screen.waitUntil { "Удалить VPN ключ" in it && screen.focusedTexts() == listOf("Настройки") }
        assertTrue(texts.toString(), "Центр поддержки" !in texts && "Оформить подписку" !in texts)
        screen.key(KeyEvent.KEYCODE_DPAD_DOWN)
        screen.waitUntil { screen.focusedTexts() == listOf("Информация о подписке") }
        screen.key(KeyEvent.KEYCODE_DPAD_CENTER)
        screen.waitUntil { "История платежей" in it }
    }

    @Test
    fun theSubscribeButtonOpensThePaywallWithThePlans() {
        val screen = launch()
        screen.waitUntil { "Оформить подписку" in it }
        screen.press("Оформить подписку")
        val texts = screen.waitUntil { "12 месяцев" in it }
        assertTrue(texts.toString(), "Оформите подписку" in texts && "Продолжить" in texts)
    }

    @Test
    fun theSettingsOpenTheSubscriptionScreenWhoseButtonCancelsAutoRenewal() {
        val screen = openSubscriptionScreenOfAPaidDevice()
        val texts = screen.waitUntil { "Автопродление" in it && "Подписка: 1 месяц" in it }
        assertTrue(texts.toString(), "История платежей" in texts && "299 ₽" in texts && "Следующее списание" in texts)
        screen.click("Отменить автопродление")
        screen.click("Подтвердить")
        // The backend no longer renews, and the screen's chip follows its refreshed panel.
        screen.waitUntil { "Оплачено" in it }
        val panel = runBlocking { (ApiService.getInstance(app).fetchMainConfig() as app.core.ApiResult.Success).value.subPanel!! }
        assertFalse(panel.autoRenew || panel.canCancel)
    }

    @Test
    fun aCancelTheBackendRefusesShowsTheViewModelsAlertWithSupport() {
        val screen = openSubscriptionScreenOfAPaidDevice()
        screen.waitUntil { "Отменить автопродление" in it }
        BackendServer.fail(ApiService.CANCEL_SERVICE, 500)
        screen.click("Отменить автопродление")
        screen.click("Подтвердить")
        val texts = screen.waitUntil { "Не удалось отменить" in it }
        assertTrue(texts.toString(), "Написать в поддержку" in texts)
    }

    @Test
    fun aTunnelThatCarriesNoTrafficShowsTheDiagnosisWithItsRetry() {
        keepQuickSmartStatus(app)
        payForAMonth(app)
        SimulatedLink.setPeerReachable(false)
        val screen = launch()
        screen.waitUntil { "Подключиться" in it }
        screen.click("Подключиться")
        screen.waitUntil { "Проверить ещё раз" in it }
    }

    /** An unpaid device's launcher, from «Оформить подписку» through the paywall to the plan's QR, which waits for the payment. */
    private fun showThePaywallsQr(): Screen {
        val screen = launch()
        screen.waitUntil { "Оформить подписку" in it }
        screen.press("Оформить подписку")
        screen.waitUntil { "12 месяцев" in it }
        screen.click("Продолжить")
        screen.waitUntil { "Автоматическое продление" in it }
        screen.click("Продолжить")
        screen.waitUntil { "Ждём оплату…" in it }
        return screen
    }

    @Test
    fun aPaymentMadeOnThePaywallLeavesTheDevicePaidAndConnected() {
        val screen = showThePaywallsQr()
        assertTrue(BackendServer.markPaid(BackendServer.lastPayId()))
        val texts = screen.waitUntil { "Подписка активна" in it && "Отключиться" in it }
        assertTrue(texts.toString(), "Нет активной подписки" !in texts && "Оформить подписку" !in texts)
        assertEquals(true, launched!!.get().viewModel.mainConfigLive.value?.subActive)
        // The dialog holds the remote's focus, and gives it back to the screen when it closes.
        screen.press("Позже", KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN)
        screen.waitUntil { "Подписка активна" !in it && screen.focusedTexts() == listOf("Отключиться") }
    }

    @Test
    fun aPaymentBegunOnThePaywallAndPaidLaterConnectsWithTheNextConfig() {
        val screen = showThePaywallsQr()
        // The user leaves the paywall and pays on the phone; the app comes back to the front.
        repeat(2) { launched!!.get().onBackPressedDispatcher.onBackPressed(); screen.waitUntil { true } }
        screen.waitUntil { "Оформить подписку" in it }
        assertTrue(BackendServer.markPaid(BackendServer.lastPayId()))
        // As Android returns to an activity: restart(), which start() alone skips, leaving the activity
        // stopped, so that its next stop and start reach no lifecycle observer.
        launched!!.pause().stop().restart().resume()
        screen.waitUntil { "Отключиться" in it }
    }
}
