/*
 * Decodes a payment history reply, keeping each payment as unparsed JSON.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Null defaults let a reply missing any key still decode.
 */
@Serializable
data class PaymentHistoryResponse(
    val payments: List<JsonElement>? = null,
    val success: Boolean? = null,
    val message: String? = null
)
