package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

/**
 * Expected shape: { "result": int, "title": string, "message": string, "success": bool }
 */
@Serializable
data class CancelServiceResponse(
    val result: Int? = null,
    val title: String? = null,
    val message: String? = null,
    val success: Boolean? = null
)
