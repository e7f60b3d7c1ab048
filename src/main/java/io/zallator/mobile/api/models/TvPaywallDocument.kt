package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

/** A document the TV paywall links to (tariffs.tv_paywall.documents): the terms page. */
@Serializable
data class TvPaywallDocument(
    @JvmField val title: String? = null,
    @JvmField val url: String? = null,
)
