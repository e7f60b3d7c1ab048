/*
 * Network settings decoded from JSON; every field defaults to null when its key is absent.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetSettings(
    val mode: Int? = null,
    @SerialName("mode_pool")
    val modePool: String? = null,
    @SerialName("feature_a")
    val featureA: Boolean? = null,
    @SerialName("feature_b")
    val featureB: Boolean? = null,
    val header: NetHeader? = null,
    val timing: NetTiming? = null,
    val ports: NetPorts? = null,
) {
    companion object {
        fun joinPair(list: List<Int>?): String? = list.joinPair()
    }
}

/**
 * Null for a null list or one with fewer than two elements; extra elements are ignored, so [10,
 * 20, 30] gives "10-20".
 */
fun List<Int>?.joinPair(): String? = this?.takeIf { it.size >= 2 }?.let { "${it[0]}-${it[1]}" }
