package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so absent autoconnect flags decode as null, not false.
 */
@Serializable
data class TvButton(
    val action: String? = null,
    val text: String? = null,
    @SerialName("text_connected")  val textConnected: String? = null,
    @SerialName("text_connecting") val textConnecting: String? = null,
    val link: String? = null,
    @SerialName("autoconnect_on_launch") val autoconnectOnLaunch: Boolean? = null,
    @SerialName("autoconnect_on_boot")   val autoconnectOnBoot: Boolean? = null
)
