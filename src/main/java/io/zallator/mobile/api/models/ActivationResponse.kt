/*
 * Decodes an activation reply; every field defaults to null, so absent keys decode without error.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ActivationResponse(
    val result: Int? = null,
    val link: String? = null,
    val title: String? = null,
    val message: String? = null,
    val success: Boolean? = null
)
