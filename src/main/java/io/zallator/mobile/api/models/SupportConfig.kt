package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Динамическая конфигурация тех-поддержки.
 */
@Serializable
data class SupportConfig(
    @SerialName("quick_replies") val quickReplies: List<String> = emptyList(),
    @SerialName("manage_subscription_button") val manageSubscriptionButton: Boolean = true,
    @SerialName("telegram_button") val telegramButton: Boolean = true,
    @SerialName("operator_button") val operatorButton: Boolean = true,
    val type: String? = null,
    val url: String? = null,
    val title: String? = null,
    val text: String? = null,
    // The terms the paywall shows when payment is unavailable.
    @SerialName("terms_text")
    val termsText: String? = null,
)
