/*
 * Serializable quick-reply entry; keys absent from input take their defaults.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SupportQuickReply(
    val id: String = "",
    val label: String = "",
    val query: String = ""
)
