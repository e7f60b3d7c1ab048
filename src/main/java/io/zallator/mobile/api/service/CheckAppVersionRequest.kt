/*
 * Serializable body for an app version check that sends just the vendor id under "vendor_id".
 */
package io.zallator.mobile.api.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.zallator.mobile.api.service.ApiService.CheckAppVersionRequest")
data class CheckAppVersionRequest(
    @SerialName("vendor_id") val vendorId: String,
)
