package app.core

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import io.zallator.mobile.Application
import io.zallator.mobile.viewmodel.VPNViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import io.zallator.mobile.api.service.ApiService
import kotlinx.coroutines.runBlocking
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class PaywallScreenTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val store = ViewModelStore()
    // The screen's own recomposer on a frame clock that waitUntil drives. The JVM-wide AndroidUiDispatcher
    // that compositions use by default serves every earlier test's windows too, and has been seen to stop
    // delivering frames midway, leaving each recomposer with pending work (the CI timeout).
    private val clock = BroadcastFrameClock()
    private val scope = CoroutineScope(Dispatchers.Main + clock)
    private val recomposer = Recomposer(scope.coroutineContext)

    @Before
    fun start() {
        BackendServer.start()
        dropApiClients()
        // The view model's shared refresh state starts over too.
        VPNViewModel.lastRefreshAt = 0L
        VPNViewModel.requestInFlight = false
        scope.launch { recomposer.runRecomposeAndApplyChanges() }
    }

    @After
    fun stop() {
        recomposer.cancel()
        scope.cancel()
        store.clear()
        dropApiClients()
    }

    private fun viewModel(): VPNViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = VPNViewModel(app) as T
        }
        return ViewModelProvider(store, factory)[VPNViewModel::class.java]
    }

    /**
     * Lets the main thread run (its clock moves [stepMs] a turn) until [done] holds. Each turn hands the
     * state writes made outside a composition (clicks, coroutines) to the recomposer and sends a frame,
     * as Compose's own test harness does.
     */
    private fun waitUntil(stepMs: Long = 10L, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${texts()}" }
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            clock.sendFrame(SystemClock.uptimeMillis() * 1_000_000L)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Every Compose root on screen, dialogs included. */
    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        val views = names.map { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View }
        fun find(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
            else -> emptyList()
        }
        return views.flatMap { find(it) }
    }

    private fun nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return roots().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    /** The texts on screen, with the grouping spaces of Russian numbers as plain spaces. */
    private fun texts() = nodes().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }.map { it.replace('\u00A0', ' ').replace('\u202F', ' ') }

    /**
     * Clicks the last node showing [text] (a dialog's button comes after the screen's), once the screen
     * has settled: no recomposition or main-thread work pending (the paywall keeps its loaded copy a frame
     * after the plans first show); [settle] false: at once (a spinner on screen keeps the recomposer busy).
     */
    private fun click(text: String, settle: Boolean = true) {
        if (settle) waitUntil { !recomposer.hasPendingWork && shadowOf(Looper.getMainLooper()).isIdle }
        val node = nodes().last { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        val clickable = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun paywallShowsThePlansAndAQrForTheChosenPlanWhichIsPaidOnlyOnceMarkedPaid() {
        val vm = viewModel()
        var paid = 0
        var started = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(recomposer) {
            ScreenUtils.PaywallScreen(vm, onBack = {}, onPaid = { paid++ }, onClose = { started++ })
        }
        // The plans come from the main config's tariffs.
        waitUntil { "12 месяцев" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Оформите подписку", "1 месяц", "299 ₽", "2 490 ₽", "Продолжить")))

        // The second plan (its caption follows), then the auto-renewal notice, then the payment step asks
        // for its QR.
        click("12 месяцев")
        waitUntil { "Списание 2490 ₽ раз в год" in texts() }
        click("Продолжить")
        waitUntil { "Автоматическое продление" in texts() }
        click("Продолжить")
        waitUntil { texts().any { it.startsWith("QR: ") } }
        val payId = BackendServer.lastPayId()
        assertTrue(texts().toString(), texts().contains("QR: ${BackendServer.start()}/site/pay/$payId"))
        assertTrue(texts().toString(), texts().containsAll(listOf("Оплатите через СБП", "Ждём оплату…")))
        assertEquals(1, started)

        // The status poll (every 3 s) finds the payment pending until it is paid.
        repeat(3) { waitUntil(stepMs = 1_000L) { true }; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, paid)
        assertTrue(BackendServer.markPaid(payId))
        waitUntil(stepMs = 500L) { paid > 0 }
        assertEquals(1, paid)
    }

    /** Composes the paywall, the backend naming [variant] as its layout; counts onPaid and onBack calls in [paid]. */
    private fun showVariant(variant: Int, paid: IntArray) {
        runBlocking { ApiService.getInstance(app).fetchMainConfig() }
        BackendServer.setPaywallVariant(app.getSharedPreferences("vendor_prefs", 0).getString("vendor_id", null)!!, variant)
        val vm = viewModel()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(recomposer) {
            ScreenUtils.PaywallScreen(vm, onBack = { paid[1]++ }, onPaid = { paid[0]++ }, onClose = null)
        }
    }

    private lateinit var activity: ComponentActivity

    /** Presses the remote's [key] (down, then up, sent to the activity) on the node that holds the focus, once it shows [focused]. */
    private fun press(key: Int, focused: String) {
        val node = nodes().single { it.config.getOrNull(SemanticsProperties.Focused) == true }
        val texts = generateSequence(listOf(node)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.toList()
        assertTrue(texts.toString(), focused in texts && node.config.getOrNull(SemanticsProperties.Disabled) == null)
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, key)) }
        var turns = 0
        waitUntil { turns++ > 1 }
    }

    /**
     * Once the QR on screen is that of a payment newer than [previous] (the chosen method's own), that
     * payment is marked paid; the status poll then runs onPaid once.
     */
    private fun payNewestQr(paid: IntArray, previous: Long) {
        waitUntil(stepMs = 200L) { BackendServer.lastPayId().let { it != previous && texts().contains("QR: ${BackendServer.start()}/site/pay/$it") } }
        val payId = BackendServer.lastPayId()
        assertEquals(0, paid[0])
        assertTrue(BackendServer.markPaid(payId))
        waitUntil(stepMs = 500L) { paid[0] > 0 }
        assertEquals(1, paid[0])
    }

    @Test
    fun compactPaywallShowsTheMethodsStepsAndAQrForTheChosenMethod() {
        val paid = IntArray(2)
        showVariant(2, paid)
        waitUntil { "12 месяцев" in texts() }
        click("12 месяцев")
        click("Продолжить")
        waitUntil { "Автоматическое продление" in texts() }
        click("Продолжить")
        waitUntil { "Наведите на QR-код" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("12 месяцев — 2 490 ₽", "Подтвердите оплату в приложении банка", "СБП", "Картой")))
        // The remote moves from СБП to «Картой» and presses it. Its QR request gets an unreadable answer
        // first; the retry brings a QR of the card's own payment, not the SBP one's.
        val sbp = BackendServer.lastPayId()
        waitUntil { texts().contains("QR: ${BackendServer.start()}/site/pay/$sbp") }
        BackendServer.garble("pay_qr")
        press(KeyEvent.KEYCODE_DPAD_RIGHT, "СБП")
        press(KeyEvent.KEYCODE_DPAD_CENTER, "Картой")
        waitUntil { "Введите данные карты и оплатите" in texts() && texts().any { it.startsWith("Нет связи") || "ещё раз" in it || it == "Не удалось получить QR-код" } }
        payNewestQr(paid, sbp)
        // Back leads to the plans.
        click("Назад", settle = false)
        waitUntil { "1 месяц" in texts() }
    }

    @Test
    fun oneScreenPaywallShowsPlansMethodsAndTheQrTogether() {
        val paid = IntArray(2)
        showVariant(3, paid)
        // The auto-renewal notice comes first; the QR of the default plan and method follows it.
        waitUntil { "Автоматическое продление" in texts() }
        click("Продолжить", settle = false)
        waitUntil { "Способ оплаты" in texts() && texts().any { it.startsWith("QR: ") } }
        assertTrue(texts().toString(), texts().containsAll(listOf("Оформите подписку", "1 месяц", "12 месяцев", "СБП", "Картой")))
        val sbp = BackendServer.lastPayId()
        BackendServer.garble("pay_qr")
        click("Картой", settle = false)
        waitUntil { "Нет связи, повторяем…" in texts() }
        payNewestQr(paid, sbp)
        click("Назад", settle = false)
        assertEquals(1, paid[1])
    }
}
