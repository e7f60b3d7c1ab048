/*
 * Decodes a result, success and message reply; absent keys become null.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
data class AddPushResponse(
    val result: Int? = null,
    val success: Boolean? = null,
    val message: String? = null
)
