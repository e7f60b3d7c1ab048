/*
 * Serializable payment status query; payId is a Long, so it is encoded as a JSON number next to
 * "vendor_id".
 */
package io.zallator.mobile.api.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.zallator.mobile.api.service.ApiService.PayStatusRequest")
data class PayStatusRequest(
    @SerialName("vendor_id") val vendorId: String,
    @SerialName("pay_id") val payId: Long,
)
