/*
 * Models one FAQ entry from JSON; all fields are optional, defaulting to null.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When present, priority must be numeric and tags an array of strings, or decoding fails.
 */
@Serializable
data class FAQItem(
    val id: String? = null,
    val tier: String? = null,
    val category: String? = null,
    val icon: String? = null,
    @SerialName("icon_color") val iconColor: String? = null,
    val question: String? = null,
    val answer: String? = null,
    val priority: Int? = null,
    val tags: List<String>? = null
)
