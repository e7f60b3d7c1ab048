/*
 * Holds an update-check reply decoded from JSON by kotlinx.serialization, where SerialName maps
 * snake_case keys such as update_available onto camelCase properties.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a key absent from the JSON decodes as null.
 */
@Serializable
data class UpdateCheckResponse(
    @SerialName("update_available")
    val updateAvailable: Boolean? = null,
    @SerialName("version_code")
    val versionCode: Int? = null,
    @SerialName("version_name")
    val versionName: String? = null,
    @SerialName("update_url")
    val updateUrl: String? = null,
    @SerialName("force_update")
    val forceUpdate: Boolean? = null,
    val description: String? = null,
    val success: Boolean? = null,
    val message: String? = null,
)
