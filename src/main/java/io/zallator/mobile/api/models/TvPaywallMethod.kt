package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** One payment method of the TV paywall (tariffs.tv_paywall.methods): "sbp" or "card" and its label. */
@Serializable
data class TvPaywallMethod(
    @JvmField val id: String? = null,
    @JvmField val title: String? = null,
    @JvmField val subtitle: String? = null,
    /** The steps shown beside the QR: a list of lines, or one text split on new lines. */
    @JvmField val instructions: kotlinx.serialization.json.JsonElement? = null,
    /** The hint over the QR of the one-screen paywall ("scan with the bank app ..."). */
    @SerialName("scan_hint") @JvmField val scanHint: String? = null,
) {
    /** The method's id under the name the one-screen paywall reads it by. */
    @Transient @JvmField val methodId: String? = id

    /** The title under the name the method button's content reads it by. */
    @Transient @JvmField val methodTitle: String? = title
}
