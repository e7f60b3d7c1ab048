package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Payment status response. Every field is optional. */
@Serializable
data class PayStatusResponse(
    @SerialName("result")    val result:    Int?     = null,
    @SerialName("status")    val status:    String?  = null,
    @SerialName("sub_until") val subUntil:  Long?    = null,
    @SerialName("title")     val title:     String?  = null,
    @SerialName("message")   val message:   String?  = null
)
