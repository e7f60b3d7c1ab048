/*
 * Holds one update offer decoded with kotlinx.serialization; every property has a default, so a
 * payload missing any key still decodes, with available false.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case JSON keys onto camelCase properties, and JvmField exposes the marked
 * properties to Java as plain fields.
 */
@Serializable
data class AppUpdate(
    val available: Boolean = false,
    @JvmField
    val level: String = "soft",
    @JvmField
    val dismissible: Boolean = false,
    @SerialName("update_id") val updateId: String = "",
    @JvmField
    val mode: String = "native",
    @SerialName("apk_url") val apkUrl: String = "",
    @SerialName("fallback_url") val fallbackUrl: String = "",
    @SerialName("version_code") val versionCode: Int = 0,
    @JvmField
    @SerialName("version_name") val versionName: String = "",
    val size: Long? = null,
    val sha256: String? = null,
    @JvmField
    val title: String = "Доступно обновление",
    @JvmField
    val message: String = "",
    @JvmField
    val button: String = "Обновить",
)
