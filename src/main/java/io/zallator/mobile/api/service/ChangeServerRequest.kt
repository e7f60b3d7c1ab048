/*
 * Serializable body naming a vendor and a server; both ids are strings, encoded under "vendor_id"
 * and "server_id".
 */
package io.zallator.mobile.api.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.zallator.mobile.api.service.ApiService.ChangeServerRequest")
data class ChangeServerRequest(
    @SerialName("vendor_id") val vendorId: String,
    @SerialName("server_id") val serverId: String,
)
