/*
 * Drives SupportChatViewModel under Robolectric against BackendServer and checks both its uiState
 * and the list it saves in the support_chat preferences under support_chat_messages_v2. Each
 * chat() call asks the shared store for the model. A factory builds it together with the
 * VPNViewModel it takes, so both live in that one store. start must run BackendServer.start and
 * dropApiClients before any model is built. stop clears the store, so the next chat() builds new
 * models that read the preferences again.
 */
package io.zallator.mobile.viewmodel

import app.core.waitUntil
import app.core.dropApiClients
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.core.MessageRole
import io.zallator.mobile.Application
import io.zallator.mobile.api.models.Message
import io.zallator.mobile.api.service.ApiService
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer

/** The support chat as the support tab drives it, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SupportChatViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * Both chat() and the factory's own lookup use this store, so a single VPNViewModel serves the
     * chat model until the store is cleared.
     */
    private val store = ViewModelStore()
    /**
     * Tests seed a history here before a model exists and read the model's saved list back through
     * saved().
     */
    private val prefs = app.getSharedPreferences("support_chat", 0)
    /**
     * One serializer for List<Message>, used both to encode the seeded history and to decode what
     * was saved.
     */
    private val messages = ListSerializer(Message.serializer())

    @Before
    fun start() {
        BackendServer.start()
        dropApiClients()
    }

    @After
    fun stop() = store.clear()

    private fun chat(): SupportChatViewModel {
        // The factory serves both classes. Asked for the chat model, it first gets VPNViewModel
        // from the same store through a provider with this same factory, so that model is built
        // once and reused. Any class other than VPNViewModel falls to the chat branch.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                (if (modelClass == VPNViewModel::class.java) VPNViewModel(app)
                else SupportChatViewModel(app, ViewModelProvider(store, this)[VPNViewModel::class.java])) as T
        }
        return ViewModelProvider(store, factory)[SupportChatViewModel::class.java]
    }

    /**
     * The !! fails the test with a NullPointerException when nothing has been saved under the key
     * yet.
     */
    private fun saved() = Json.decodeFromString(messages, prefs.getString("support_chat_messages_v2", null)!!)

    @Test
    fun aMessageGoesToSupportAndItsAnswerAppearsAndIsKept() {
        val chat = chat()
        // A new chat holds exactly one support message, the greeting that the second test expects
        // after a reset.
        assertEquals(listOf(MessageRole.SUPPORT), chat.uiState.value.messages.map { it.role })
        // The quick replies come with the main config's support settings.
        waitUntil { chat.uiState.value.quickReplies.isNotEmpty() }
        assertEquals(listOf("Не подключается", "Вопрос по оплате"), chat.uiState.value.quickReplies)

        chat.sendMessage("Не подключается")
        // Three messages are the greeting, the user's message and the reply; isTyping false means
        // the reply round has ended.
        waitUntil { chat.uiState.value.messages.size == 3 && !chat.uiState.value.isTyping }
        val (_, mine, answer) = chat.uiState.value.messages
        assertEquals(MessageRole.USER to "Не подключается", mine.role to mine.text)
        assertEquals(MessageRole.SUPPORT, answer.role)
        assertTrue(answer.text, answer.text.startsWith("Спасибо! Обращение") && !answer.isError)
        // The shown list and the persisted list must already match once typing has stopped.
        assertEquals(chat.uiState.value.messages, saved())

        // Without an answer the chat says so.
        BackendServer.fail(ApiService.SUPPORT_MESSAGE, 503)
        // Two more entries, the user's and an error entry in place of a reply, bring the count to
        // five.
        chat.sendMessage("Алло?")
        waitUntil { chat.uiState.value.messages.size == 5 && !chat.uiState.value.isTyping }
        assertTrue(chat.uiState.value.messages.last().isError)
    }

    @Test
    fun aChatIdleFor24HoursStartsOverWithTheGreeting() {
        // One hour in milliseconds: 60 × 60 × 1000.
        val hour = 3_600_000L
        // history(idleMs) gives a chat whose last activity is idleMs ago. It holds a two-argument
        // Message one hour earlier, then a user question and a support answer both stamped idleMs
        // ago.
        fun history(idleMs: Long) = listOf(
            Message("1", System.currentTimeMillis() - idleMs - hour),
            Message("2", MessageRole.USER, "Как отменить подписку?", System.currentTimeMillis() - idleMs),
            Message("3", MessageRole.SUPPORT, "Отмена подписки — в разделе управления.", System.currentTimeMillis() - idleMs),
        )
        // At 23 hours idle the history is under the 24-hour limit and is kept. commit() writes it
        // synchronously, before chat() reads it.
        prefs.edit().putString("support_chat_messages_v2", Json.encodeToString(messages, history(23 * hour))).commit()
        val recent = chat()
        assertEquals(listOf("1", "2", "3"), recent.uiState.value.messages.map { it.id })
        // The manage-subscription button sits under support's reply about cancelling.
        assertEquals("3", recent.uiState.value.manageButtonMessageId)
        // Dropping the model makes the next chat() build a new one that loads the preferences
        // again.
        store.clear()

        // At 25 hours idle the limit is passed, so the history must be replaced.
        prefs.edit().putString("support_chat_messages_v2", Json.encodeToString(messages, history(25 * hour))).commit()
        val reset = chat().uiState.value
        assertEquals(1, reset.messages.size)
        // The one remaining message has the text any two-argument Message gets, whatever its id
        // and time.
        assertEquals(Message("x", 0L).text, reset.messages.single().text)
        assertEquals(null, reset.manageButtonMessageId)
        assertEquals(reset.messages, saved())
    }
}
