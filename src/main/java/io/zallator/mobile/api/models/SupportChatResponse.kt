/*
 * Serializable support-chat reply carrying a single response string that may be null.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SupportChatResponse(val response: String?)
