package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One plan of the TV paywall (tariffs.tv_paywall.plans). [id] is the plan type sent with the QR
 * request; amounts are whole roubles. Every field is optional, like the rest of TvPaywall.
 */
@Serializable
data class TvPaywallPlan(
    @JvmField val id: String? = null,
    @JvmField val title: String? = null,
    @JvmField val price: Int? = null,
    @SerialName("price_old") @JvmField val priceOld: Int? = null,
    @SerialName("save_amount") @JvmField val saveAmount: Int? = null,
    @SerialName("discount_percent") @JvmField val discountPercent: Int? = null,
    @JvmField val summary: String? = null,
    @SerialName("bill_text") @JvmField val billText: String? = null,
    @SerialName("renew_note") @JvmField val renewNote: String? = null,
) {
    /** The plan's id under the name the Kotlin screens read it by. */
    @Transient @JvmField val planType: String? = id
}
