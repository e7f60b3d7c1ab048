/*
 * Chat message model that kotlinx.serialization reads and writes, plus a shortcut constructor for
 * a fixed support greeting.
 */
package io.zallator.mobile.api.models

import app.core.MessageRole
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON without status or is_error still decodes, falling back to SENT and false.
 */
@Serializable
data class Message(
    val id: String,
    val role: MessageRole,
    val text: String,
    val date: Long,
    val status: MessageStatus = MessageStatus.SENT,
    @SerialName("is_error") val isError: Boolean = false
) {
    /**
     * Produces a SUPPORT greeting with fixed text, SENT status and no error; only id and timestamp
     * vary.
     */
    constructor(id: String, date: Long) : this(
        id = id,
        role = MessageRole.SUPPORT,
        text = "Здравствуйте! 👋 Опишите, что случилось, или выберите вопрос ниже — помогу.",
        date = date,
        status = MessageStatus.SENT,
        isError = false
    )
}
