package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

/** A single benefit line: an icon + its text. */
@Serializable
data class HomeOfferBenefit(
    val icon: String? = null,
    val text: String? = null,
)
