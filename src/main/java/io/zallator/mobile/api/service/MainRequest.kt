/*
 * Serializable main request body with a single field, the vendor id, sent as "vendor_id".
 */
package io.zallator.mobile.api.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.zallator.mobile.api.service.ApiService.MainRequest")
data class MainRequest(
    @SerialName("vendor_id") val vendorId: String,
)
