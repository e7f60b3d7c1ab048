package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.CustomBooleanSerializer

/**
 * Every field defaults to null, so a payload missing any key still decodes, and absent flags stay
 * null rather than false.
 */
@Serializable
data class OptionsConfig(
    val accept: Boolean? = null,
    val plans: List<String>? = null,
    val depend: DependConfig? = null,
    // Decoded with the app's own Boolean serializer rather than the built-in one
    @Serializable(with = CustomBooleanSerializer::class)
    @SerialName("agree_reccur")
    val agreeReccur: Boolean? = null,
    @SerialName("store_page")
    val storePage: StorePageConfig? = null,
    @SerialName("tv_paywall")
    val tvPaywall: TvPaywall? = null,
)
