package app.core

import android.content.Context
import android.content.SharedPreferences
import io.zallator.mobile.api.models.Message
import io.zallator.mobile.api.models.MessageStatus
import java.util.UUID
import kotlinx.serialization.json.Json

/** Who wrote a chat message under the name the chat's callers use. */
typealias MessageSerializer = MessageRole

/**
 * Where the support chat keeps its history (SupportChatViewModel's chatStore): the preferences
 * file "support_chat" and the JSON the message list is written in.
 */
class SupportChatStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("support_chat", Context.MODE_PRIVATE)
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    companion object {
        /** The support greeting a new or reset chat starts with. */
        fun defaultMessage(): Message = Message(UUID.randomUUID().toString(), System.currentTimeMillis())

        /** A message written now by [role]. */
        fun newMessage(role: MessageRole, text: String, isError: Boolean = false): Message =
            Message(UUID.randomUUID().toString(), role, text, System.currentTimeMillis(), MessageStatus.SENT, isError)
    }
}

/** What the support chat screen shows. */
data class SupportChatState(
    val messages: List<Message> = emptyList(),
    val manageButtonMessageId: String? = null,
    val quickReplies: List<String> = emptyList(),
    val telegramButtonEnabled: Boolean = true,
    val operatorButtonEnabled: Boolean = true,
    val isTyping: Boolean = false,
)
