/*
 * Holds a user's availability flag, current subscription and payment history, decoded with
 * kotlinx.serialization.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults let a payload that omits any key still decode, as false or null.
 */
@Serializable
data class ServiceUser(
    val available: Boolean = false,
    @SerialName("subscription") val service: ServiceInfo? = null,
    @SerialName("payment_history") val paymentHistory: List<ServiceInfo>? = null,
)
