/*
 * Serializable key request; serverId defaults to null, and that null is left out of the output
 * unless the Json config sets encodeDefaults.
 */
package io.zallator.mobile.api.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.zallator.mobile.api.service.ApiService.GetKeyRequest")
data class GetKeyRequest(
    @SerialName("vendor_id") val vendorId: String,
    @SerialName("server_id") val serverId: String? = null,
)
