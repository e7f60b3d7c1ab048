/*
 * Holds a VPN key reply decoded from JSON by kotlinx.serialization.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only key_ip is renamed, so other JSON keys must match the property names exactly, such as
 * keyData, and absent keys decode as null.
 */
@Serializable
data class VPNKeyResponse(
    val result: Int? = null,
    val title: String? = null,
    val message: String? = null,
    val keyData: String? = null,
    @SerialName("key_ip")
    val keyIP: String? = null,
    val location: String? = null,
    val serverName: String? = null,
    val expiresAt: String? = null,
    val alertMessage: String? = null,
    val success: Boolean? = null,
    val error: String? = null,
)
