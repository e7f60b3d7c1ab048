package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Port-hopping block inside settings. */
@Serializable
data class NetPorts(
    val pool: String? = null,
    val enabled: Boolean? = null,
    @SerialName("on_fail") val onFail: Boolean? = null,
    @SerialName("interval_min") val intervalMin: Int? = null,
    @SerialName("interval_max") val intervalMax: Int? = null,
    @SerialName("fail_count") val failCount: Int? = null,
    val autoselect: Boolean? = null,
    @SerialName("silence_timeout") val silenceTimeout: Int? = null,
)
