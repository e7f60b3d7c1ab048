/*
 * Decodable response whose result, store and link all default to null when missing.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
data class StOpenResponse(
    val result: Int? = null,
    val store: Int? = null,
    val link: String? = null,
)
