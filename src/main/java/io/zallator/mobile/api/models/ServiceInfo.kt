/*
 * Serializable subscription status read from snake_case JSON; absent fields default to inactive,
 * empty strings and null dates, so partial responses still decode.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceInfo(
    @SerialName("is_active") val isActive: Boolean = false,
    @SerialName("plan_name") val planName: String = "",
    val price: String = "",
    @SerialName("billing_period") val billingPeriod: String = "",
    @SerialName("next_billing_date") val nextBillingDate: Long? = null,
    @SerialName("cancelled_date") val cancelledDate: Long? = null,
)
