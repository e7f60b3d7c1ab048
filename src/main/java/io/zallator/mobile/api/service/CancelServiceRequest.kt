/*
 * Serializable body for a cancel call that carries only the vendor id, encoded under "vendor_id".
 */
package io.zallator.mobile.api.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.zallator.mobile.api.service.ApiService.CancelServiceRequest")
data class CancelServiceRequest(
    @SerialName("vendor_id") val vendorId: String,
)
