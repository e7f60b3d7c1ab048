/*
 * Serializable update check body; versionCode is an Int, sent as a JSON number under
 * "version_code" along with the vendor id.
 */
package io.zallator.mobile.api.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.zallator.mobile.api.service.ApiService.UpdateCheckRequest")
data class UpdateCheckRequest(
    @SerialName("vendor_id") val vendorId: String,
    @SerialName("version_code") val versionCode: Int,
)
