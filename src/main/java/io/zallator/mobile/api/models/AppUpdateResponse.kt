/*
 * Wraps the optional update object; when its key is missing, update decodes to null.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
data class AppUpdateResponse(
    val update: AppUpdate? = null,
)
