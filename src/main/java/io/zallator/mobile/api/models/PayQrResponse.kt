package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * QR payment response. Every field is optional.
 */
@Serializable
data class PayQrResponse(
    @SerialName("result")     val result:    Int?     = null,
    @SerialName("pay_id")     val payId:     Long?    = null,
    @SerialName("method")     val method:    String?  = null,
    @SerialName("qr_type")    val qrType:    String?  = null,
    @SerialName("qr_url")     val qrUrl:     String?  = null,
    @SerialName("amount")     val amount:    Int?     = null,
    @SerialName("plan_name")  val planName:  String?  = null,
    @SerialName("expires_in") val expiresIn: Long?    = null,
    @SerialName("status")     val status:    String?  = null,
    @SerialName("title")      val title:     String?  = null,
    @SerialName("message")    val message:   String?  = null
)
