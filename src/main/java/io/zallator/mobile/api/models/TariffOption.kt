/*
 * Serializable tariff entry: @SerialName maps snake_case keys to camelCase properties, and every
 * field is nullable with a null default, so absent keys still decode.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TariffOption(
    val id: String? = null,
    val name: String? = null,
    @SerialName("price_current") val priceCurrent: String? = null,
    @SerialName("price_high")    val priceHigh: String? = null,
    val type: String? = null,
    val discount: String? = null,
    @SerialName("is_recommended") val isRecommended: Boolean? = null,
    val description: String? = null
)
