/*
 * Holds a subscription panel decoded from snake_case JSON keys mapped by SerialName; every field
 * has a default, so a sparse or empty object still decodes into a complete panel.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two dates and paymentHistory stay null when absent; state falls back to "none", strings
 * to empty, flags to false, and primaryCta to a default SubPanelCta.
 */
@Serializable
data class SubPanel(
    val state: String = "none",
    val title: String = "",
    val subtitle: String = "",
    @SerialName("plan_name") val planName: String = "",
    val price: String = "",
    @SerialName("billing_period") val billingPeriod: String = "",
    @SerialName("valid_until") val validUntil: Long? = null,
    @SerialName("next_billing_date") val nextBillingDate: Long? = null,
    @SerialName("auto_renew") val autoRenew: Boolean = false,
    @SerialName("can_cancel") val canCancel: Boolean = false,
    @SerialName("primary_cta") val primaryCta: SubPanelCta = SubPanelCta(),
    @SerialName("payment_history") val paymentHistory: List<String>? = null,
)
