/*
 * Serializable header record whose every field is optional, so JSON carrying any subset of these
 * keys, or none, decodes.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys onto the camelCase properties.
 */
@Serializable
data class NetHeader(
    @SerialName("id_a") val idA: List<Int>? = null,
    @SerialName("id_b") val idB: List<Int>? = null,
    val spin: String? = null,
    @SerialName("pad_a") val padA: List<Int>? = null,
    @SerialName("pad_b") val padB: List<Int>? = null,
    @SerialName("pad_first") val padFirst: Int? = null,
    val mtu: Int? = null,
    @SerialName("mtu_cap") val mtuCap: Int? = null,
    val version: Int? = null
)
