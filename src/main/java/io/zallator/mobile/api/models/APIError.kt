package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an error body with only some keys still decodes; the JSON key
 * error_code fills errorCode.
 */
@Serializable
data class APIError(
    @SerialName("error_code") val errorCode: String? = null,
    val title: String? = null,
    val message: String? = null,
    val details: String? = null,
    val success: Boolean = false,
    val status: Int? = null,
) {
    /** The error code under the name the view model and the version check read. */
    val code: String? get() = errorCode

    // Builds an error from just a status, an error code and a message.
    constructor(status: Int?, errorCode: String?, message: String?) : this(
        errorCode = errorCode, title = null, message = message, details = null, success = false, status = status,
    )
}
