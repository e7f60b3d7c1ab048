package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single payment history entry.
 */
@Serializable
data class PaymentHistoryItem(
    val id:          String  = "",
    val date:        Long    = 0L,
    val description: String  = "",
    val amount:      String  = "",
    @SerialName("status")
    val statusString: String = "success"
)
