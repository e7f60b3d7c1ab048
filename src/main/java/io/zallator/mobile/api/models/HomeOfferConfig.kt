package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Offer card content on the home screen.
 */
@Serializable
data class HomeOfferConfig(
    val enabled: Boolean? = null,
    val title: String? = null,
    @SerialName("title_expired")
    val titleExpired: String? = null,
    val benefits: List<HomeOfferBenefit>? = null,
    val cta: String? = null,
    @SerialName("cta_expired")
    val ctaExpired: String? = null,
    val status: String? = null,
    @SerialName("price_line")
    val priceLine: String? = null,
    @SerialName("terms_year")
    val termsYear: String? = null,
    @SerialName("terms_year_only")
    val termsYearOnly: String? = null,
    @SerialName("terms_generic")
    val termsGeneric: String? = null,
    val trust: String? = null,
)
