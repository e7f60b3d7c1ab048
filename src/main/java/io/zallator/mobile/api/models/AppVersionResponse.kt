/*
 * Describes an app-version JSON response whose optional update object holds nullable strings for
 * the update's type, title, message, button labels, trailing text and link; every field defaults
 * to null, so absent keys decode as null.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * update stays null when the JSON has no update key.
 */
@Serializable
data class AppVersionResponse(
    val update: UpdateInfo? = null
) {
    @Serializable
    data class UpdateInfo(
        @SerialName("update_type") val updateType: String? = null,
        @SerialName("update_title") val updateTitle: String? = null,
        @SerialName("update_message") val updateMessage: String? = null,
        @SerialName("update_main_button") val updateMainButton: String? = null,
        @SerialName("update_later_button") val updateLaterButton: String? = null,
        @SerialName("update_text_after_button") val updateTextAfterButton: String? = null,
        @SerialName("update_link") val updateLink: String? = null
    )
}
