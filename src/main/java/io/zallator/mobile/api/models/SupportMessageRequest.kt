/*
 * Serializable support message body; both required fields serialize as vendor_id and message_text.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupportMessageRequest(
    @SerialName("vendor_id") val vendorId: String,
    @SerialName("message_text") val messageText: String,
)
