/*
 * Holds one payment history record, with date, description and amount kept as text plus an integer
 * icon value.
 */
package io.zallator.mobile.model

/**
 * As a data class, equals and hashCode compare all four properties.
 */
data class PaymentHistory(
    val date: String,
    val description: String,
    val amount: String,
    val iconRes: Int
)
