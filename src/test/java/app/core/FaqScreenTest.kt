package app.core

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import io.zallator.mobile.Application
import io.zallator.mobile.api.service.ApiService
import io.zallator.mobile.viewmodel.VPNViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer

/** The FAQ tab with the real view model: its cached items first, then the served ones, an answer's sheet and the support card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h3000dp")
class FaqScreenTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val store = ViewModelStore()

    @Before
    fun start() {
        BackendServer.start()
        dropApiClients()
        VPNViewModel.lastRefreshAt = 0L
        VPNViewModel.requestInFlight = false
    }

    @After
    fun stop() {
        store.clear()
        BackendServer.supportLink = null
    }

    @Test
    fun theFaqShowsTheCachedThenTheServedItemsAndOpensAnAnswer() {
        // Kept from the last start; the blank entry is not shown.
        app.getSharedPreferences("main_cache", 0).edit().putString("faq_items_storage",
            """[{"id":"old","question":"Старый вопрос","answer":"Старый **ответ**"},{"id":"blank","question":" ","answer":"x"}]""").commit()
        // The main config can't be had at first (the app's own start may ask for it too).
        repeat(6) { BackendServer.fail(ApiService.MAIN, 503) }
        BackendServer.supportLink = "https://support.example/chat"
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = VPNViewModel(app) as T
        }
        val vm = ViewModelProvider(store, factory)[VPNViewModel::class.java]
        val host = ComposeHost { FaqComponents.FaqScreen(vm, remember { mutableIntStateOf(0) }, null, currentComposer, 0) }
        val first = host.texts()
        assertTrue(first.toString(), first.containsAll(listOf("Центр поддержки", "Написать в поддержку", "Старый вопрос")))
        assertFalse(first.contains(" "))

        // Refreshes go on until the answer comes: the served items replace the kept ones.
        waitUntil {
            if (!VPNViewModel.requestInFlight) vm.refreshSubscriptionInfo(true)
            host.texts().containsAll(listOf("Как оплатить подписку?", "Как сменить сервер?"))
        }
        assertFalse(host.texts().contains("Старый вопрос"))

        // An item opens its answer in a sheet (its **markup** read, not shown), which closes again.
        host.click("Как сменить сервер?")
        assertTrue(host.texts().toString(), host.texts().contains("Нажмите «Сменить сервер» на главном экране."))
        host.click("Закрыть")
        assertFalse(host.texts().contains("Нажмите «Сменить сервер» на главном экране."))

        // The support card shows the served support link as a QR code to open on a phone.
        waitUntil { vm.supportConfig.value?.url != null }
        host.click("Написать в поддержку")
        assertTrue(host.texts().toString(), host.texts().contains("https://support.example/chat"))
        host.click("Закрыть")
        assertFalse(host.texts().contains("https://support.example/chat"))
    }
}
