package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Who wrote a support-chat message: the user or support. */
@Serializable
enum class MessageRole {
    @SerialName("user") USER,
    @SerialName("support") SUPPORT,
}
