/*
 * Timing values decoded from JSON, with snake_case keys mapped by SerialName; each field is
 * nullable and defaults to null when absent.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetTiming(
    val jitter: Int? = null,
    val rekey: List<Int>? = null,
    @SerialName("rtx_base")
    val rtxBase: Int? = null,
    @SerialName("rtx_cap")
    val rtxCap: Int? = null,
    @SerialName("rtx_giveup")
    val rtxGiveup: Int? = null,
    val version: Int? = null,
)
