/*
 * Serializable button model whose nullable fields default to null; @JvmField exposes most of them
 * to Java as plain fields, and a secondary constructor builds one from texts alone.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three-text constructor leaves action, link and both autoconnect flags null.
 */
@Serializable
data class TvButton(
    @JvmField
    val action: String? = null,
    @JvmField
    val text: String? = null,
    @JvmField
    @SerialName("text_connected")  val textConnected: String? = null,
    @JvmField
    @SerialName("text_connecting") val textConnecting: String? = null,
    @JvmField
    val link: String? = null,
    @JvmField
    @SerialName("autoconnect_on_launch") val autoconnectOnLaunch: Boolean? = null,
    @SerialName("autoconnect_on_boot")   val autoconnectOnBoot: Boolean? = null
)
{
    /** A button with its three texts only (the one saved from the last config). */
    constructor(text: String?, textConnected: String?, textConnecting: String?) :
        this(null, text, textConnected, textConnecting)
}
