/*
 * Keeps the support chat's UI state in a state flow. At construction it is seeded from JSON
 * history in the chat store's preferences, or from a default greeting when that history is
 * missing, unreadable or stale. Sending a message appends the user's text, calls the API service
 * in the view-model scope, and then appends the reply or an error line, saving the whole list each
 * time. The support config from the VPN view model is observed until onCleared, and it switches
 * the quick replies and buttons.
 */
package io.zallator.mobile.viewmodel

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ApiResult
import io.zallator.mobile.api.service.ApiService
import kotlinx.coroutines.launch
import app.core.SupportChatStore as EventTarget
import app.core.MessageSerializer
import app.core.SupportChatState as UiState
import io.zallator.mobile.api.models.Message
import io.zallator.mobile.api.models.SupportConfig
import io.zallator.mobile.api.service.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

// Support chat screen state: restores the persisted chat history and follows
// the support settings published by the VPN view model.
class SupportChatViewModel(context: Context, private val vpnViewModel: VPNViewModel) : ViewModel() {

    init {
        ApiClient.initialize(context)
    }

    /**
     * This is declared before the restoring init block, which reads the preferences and JSON
     * instance it owns.
     */
    val chatStore = EventTarget(context)

    val uiState = MutableStateFlow(UiState())

    // When disabled, the manage-subscription button is not shown.
    @Volatile
    private var supportEnabled = true

    /**
     * This is declared before the init block that registers it, so it is not null when
     * observeForever receives it.
     */
    private val configListener = Observer<SupportConfig?> { config ->
        applyConfig(config)
    }

    init {
        // A one-message greeting list is used when nothing is stored, when the stored list is
        // empty, or when decoding throws.
        val restored = try {
            val raw = chatStore.prefs.getString(MESSAGES_KEY, null)
            if (raw.isNullOrEmpty()) EventTarget.defaultMessage()
                .let { listOf(it) } else chatStore.json.decodeFromString<List<Message>>(raw)
                .ifEmpty { EventTarget.defaultMessage().let { listOf(it) } }
        } catch (e: Exception) {
            e.message
            EventTarget.defaultMessage().let { listOf(it) }
        }
        // A chat the user wrote in that has been idle for more than 24h
        // starts over with the default greeting.
        val lastActivityMs = restored.maxOfOrNull(Message::date) ?: 0L
        val nowMs = System.currentTimeMillis()
        // For example, a last message 25 hours old gives 90,000,000 ms, which is above the
        // 86,400,000 ms in a day, so the chat resets. A history with no user message, or whose
        // dates all give 0, never resets.
        val isStaleChat = restored.isNotEmpty()
                && restored.any { it.role == MessageSerializer.USER }
                && lastActivityMs > 0
                && (nowMs - lastActivityMs) > 86_400_000L
        val messages: List<Message>
        val manageButtonMessageId: String?
        if (isStaleChat) {
            val greeting = EventTarget.defaultMessage()
            val greeted = listOf(greeting)
            try {
                val raw = chatStore.json.encodeToString(greeted)
                // The stored history is overwritten so the reset persists even if nothing is
                // appended later.
                chatStore.prefs.edit().putString(MESSAGES_KEY, raw).apply()
                greeted.size
            } catch (e: Exception) {
                e.message
            }
            messages = listOf(greeting)
            manageButtonMessageId = null
            val hours = (nowMs - lastActivityMs) / 3_600_000
        } else {
            // The manage-subscription button sits under the last support reply
            // that mentions a subscription together with cancelling, managing,
            // auto-renewal or unsubscribing.
            manageButtonMessageId = if (supportEnabled) {
                // This runs while supportEnabled still holds its initial true, because applyConfig
                // first runs at the end of this block; a disabling config then clears the id.
                restored.lastOrNull { message ->
                    message.role == MessageSerializer.SUPPORT && message.text.lowercase().let { text ->
                        text.contains("\u043f\u043e\u0434\u043f\u0438\u0441\u043a") && (
                                text.contains("\u043e\u0442\u043c\u0435\u043d")
                                        || text.contains("\u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d")
                                        || text.contains("\u0430\u0432\u0442\u043e\u043f\u0440\u043e\u0434\u043b")
                                        || text.contains("\u043e\u0442\u043f\u0438\u0441\u0430"))
                    }
                }?.id
            } else {
                null
            }
            messages = restored
        }
        uiState.update { it.copy(messages = messages, manageButtonMessageId = manageButtonMessageId) }
        if (!isStaleChat) {
            restored.size
        }
        // The current config is applied before observing starts; a null value enables every button
        // and empties the quick replies.
        applyConfig(vpnViewModel.serverCandidatesLive.value)
        // observeForever has no lifecycle owner, so this registration lasts until onCleared
        // removes it.
        vpnViewModel.serverCandidatesLive.observeForever(configListener)
    }

    override fun onCleared() {
        uiState.update { it.copy(isTyping = false) }
        // Without this removal, the live data would keep calling into this view model after it is
        // cleared.
        vpnViewModel.serverCandidatesLive.removeObserver(configListener)
    }

    private val appContext = context.applicationContext

    /**
     * Sends [text] to support: it joins the chat at once, and support's answer follows it when the
     * backend replies; a failed send adds an error line instead. The chat is saved after each.
     */
    fun sendMessage(text: String) {
        // The user's message is saved before the network call, so it stays in the history whatever
        // the send returns.
        append(EventTarget.newMessage(MessageSerializer.USER, text))
        uiState.update { it.copy(isTyping = true) }
        viewModelScope.launch {
            val result = ApiService.getInstance(appContext).sendSupportMessage(text)
            // A non-Success result, a null response and a blank response all produce the error
            // message.
            val answer = (result as? ApiResult.Success)?.value?.response
            append(
                if (answer.isNullOrBlank()) EventTarget.newMessage(MessageSerializer.SUPPORT, SEND_FAILED, isError = true)
                else EventTarget.newMessage(MessageSerializer.SUPPORT, answer)
            )
            uiState.update { it.copy(isTyping = false) }
        }
    }

    private fun append(message: Message) {
        // The whole list is re-encoded and replaces the stored history; apply() writes
        // asynchronously.
        val messages = uiState.value.messages + message
        uiState.update { it.copy(messages = messages) }
        chatStore.prefs.edit().putString(MESSAGES_KEY, chatStore.json.encodeToString(messages)).apply()
    }

    private fun applyConfig(config: SupportConfig?) {
        // A missing config or field counts as enabled, and missing quick replies become an empty
        // list.
        supportEnabled = config?.manageSubscriptionButton ?: true
        val effectiveReplies = config?.quickReplies ?: emptyList()
        uiState.update { state ->
            state.copy(
                quickReplies = effectiveReplies,
                manageButtonMessageId = if (supportEnabled) state.manageButtonMessageId else null,
                telegramButtonEnabled = config?.telegramButton ?: true,
                operatorButtonEnabled = config?.operatorButton ?: true,
            )
        }
    }

    companion object {
        /**
         * This preferences key holds the JSON message list; it is read at construction and
         * rewritten on every append or reset.
         */
        private const val MESSAGES_KEY = "support_chat_messages_v2"
        private const val SEND_FAILED = "Не удалось отправить сообщение. Проверьте соединение и попробуйте ещё раз."
    }
}
