package io.zallator.mobile.tv

import android.view.KeyEvent
import app.core.payForAMonth
import io.zallator.mobile.Application
import io.zallator.mobile.api.service.ApiSettings
import io.zallator.mobile.model.VPNState
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.BackendServer

/**
 * The launcher driven by the remote (DPAD and centre): the key screen's «Обфускация» opens the
 * obfuscation settings (the frame's second sheet), whose saved settings the engine takes on the
 * reconnect and whose reset puts the defaults back. And the home offer's card with its button.
 */
@RunWith(RobolectricTestRunner::class)
class ObfuscationSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication() as Application
    private var launched: ActivityController<TvMainActivity>? = null

    @Before
    fun start() = startLauncherProcess()

    @After
    fun stop() = stopLauncher(app, launched)

    private fun launch(): Screen {
        launched = launchOnTv(app)
        return Screen(launched!!.get())
    }

    private fun engineSettings(): Map<String, String> = runBlocking {
        val tunnel = app.tunnelManager.getTunnels().single()
        app.backend!!.getObfsInfo(tunnel)
    }

    @Test
    fun theKeyScreensObfuscationSavesWhatTheEngineTakesOnReconnectAndResetsToTheDefaults() {
        // Support gave this paid device access to its network profile: the server sets the mode (1) read-only.
        BackendServer.grantProfileAccess(ApiSettings(app).load())
        payForAMonth(app)
        val screen = launch()
        screen.waitUntil { "Подключиться" in it && File(app.filesDir, "np_access.txt").exists() }
        val vm = launched!!.get().viewModel
        vm.toggleVpn(true)
        screen.waitUntil { vm.vpnState.value == VPNState.CONNECTED }
        assertEquals("0", engineSettings()["autoselect"])

        // Up to the tab bar, along it to the settings.
        screen.moveTo(KeyEvent.KEYCODE_DPAD_UP) { it in setOf("Главная", "Поддержка", "Настройки") }
        screen.moveTo(KeyEvent.KEYCODE_DPAD_RIGHT) { "Настройки" in it }
        screen.key(KeyEvent.KEYCODE_DPAD_CENTER)
        screen.waitUntil { "Удалить VPN ключ" in it }
        screen.moveTo(KeyEvent.KEYCODE_DPAD_DOWN) { "Обфускация" in it }
        screen.key(KeyEvent.KEYCODE_DPAD_CENTER)
        screen.waitUntil { "параметры (debug)" in it }

        // The server's card lists the server's keys, read-only; the mode it sets shows so.
        screen.moveTo(KeyEvent.KEYCODE_DPAD_DOWN) { "С сервера" in it }
        screen.key(KeyEvent.KEYCODE_DPAD_CENTER)
        val texts = screen.waitUntil { it.any { t -> t.startsWith("read-only, приоритет бэкенда: ") } }
        assertTrue(texts.toString(), "read-only, приоритет бэкенда: hop_enabled, hop_interval_max, hop_interval_min, mode_pool, " +
            "obfuscation_mode, port_pool" in texts)
        assertTrue(texts.toString(), "задано сервером (read-only)" in texts)

        screen.moveTo(KeyEvent.KEYCODE_DPAD_DOWN) { "Автовыбор порта и режима" in it }
        screen.key(KeyEvent.KEYCODE_DPAD_CENTER)
        screen.waitUntil { "Тишина до переезда, сек (0 — не переезжать)" in it }
        // Down to the footer, along it to «Применить + переподключить».
        screen.moveTo(KeyEvent.KEYCODE_DPAD_DOWN) { it == "Применить + переподключить" || it == "Сбросить" }
        screen.moveTo(KeyEvent.KEYCODE_DPAD_LEFT) { "Применить + переподключить" in it }
        screen.key(KeyEvent.KEYCODE_DPAD_CENTER)
        // The device's own profile holds what it may set; the engine takes it when the VPN comes up again.
        screen.waitUntil { vm.vpnState.value == VPNState.CONNECTED && runCatching { engineSettings()["autoselect"] == "1" }.getOrDefault(false) }
        assertEquals("1", engineSettings()["obfuscation_mode"])
        val ports = File(app.filesDir, "np_lo_prt.txt").readText()
        assertTrue(ports, "autoselect=1" in ports.lines() && ports.lines().none { it.startsWith("hop_enabled") })

        screen.moveTo(KeyEvent.KEYCODE_DPAD_RIGHT) { "Сбросить" in it }
        screen.key(KeyEvent.KEYCODE_DPAD_CENTER)
        screen.waitUntil { runCatching { engineSettings()["autoselect"] == "0" }.getOrDefault(false) }
        assertEquals("", File(app.filesDir, "np_lo_dev.txt").readText() + File(app.filesDir, "np_lo_prt.txt").readText())
        assertEquals("1", engineSettings()["obfuscation_mode"])

        // Back leaves the sheet for the key screen, whose «Обфускация» has the remote's focus again.
        screen.key(KeyEvent.KEYCODE_BACK)
        val back = screen.waitUntil { "параметры (debug)" !in it && screen.focusedTexts() == listOf("Обфускация") }
        assertTrue(back.toString(), "Удалить VPN ключ" in back)
        screen.moveTo(KeyEvent.KEYCODE_DPAD_DOWN) { it == "Удалить VPN ключ" }
    }

    @Test
    fun theHomeOffersCardShowsItsBenefitsAndItsButtonOpensThePaywall() {
        BackendServer.enableHomeOffer(ApiSettings(app).load())
        val screen = launch()
        val texts = screen.waitUntil { "Защищённый интернет на телевизоре" in it }
        assertTrue(texts.toString(), "Шифрование трафика" in texts && "Быстрые серверы" in texts && "от 299 ₽ в месяц" in texts)
        // Pressed as HomeScreenTest presses the home screen's buttons (the remote's way down from the tab bar into the
        // home screen is the home screen's focus, not this card's).
        screen.click("Попробовать")
        screen.waitUntil { "12 месяцев" in it }
    }
}
