/*
 * Message status enum whose single constant, SENT, is Message's default.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
enum class MessageStatus {
    SENT
}
