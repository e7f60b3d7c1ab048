/*
 * Serializable body asking for payment history, keyed only by the vendor id under "vendor_id".
 */
package io.zallator.mobile.api.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.zallator.mobile.api.service.ApiService.PaymentHistoryRequest")
data class PaymentHistoryRequest(
    @SerialName("vendor_id") val vendorId: String,
)
