/*
 * Holds one alert payload decoded from JSON with kotlinx.serialization, where each @SerialName
 * gives the JSON key for its property. Every property is nullable and defaults to null, so a key
 * missing from the JSON decodes to null rather than failing. A secondary constructor builds a
 * preset alert. Hand-written getters give Java callers accessor methods for the @JvmField
 * properties, alongside their public fields.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import io.zallator.mobile.api.models.InfoAlertDialogButton as DialogButton

@Serializable
data class InfoAlert(
    @JvmField
    @SerialName("id") val id: String? = null,
    @JvmField
    @SerialName("duration_minutes") val durationMinutes: Int? = null,
    @JvmField
    @SerialName("type") val type: String? = null,
    @SerialName("title") val title: String? = null,
    @JvmField
    @SerialName("description") val description: String? = null,
    @JvmField
    @SerialName("message") val message: String? = null,
    @SerialName("button") val button: String? = null,
    @JvmField
    @SerialName("function") val function: String? = null,
    @JvmField
    @SerialName("link") val link: String? = null,
    @SerialName("present_title") val presentTitle: String? = null,
    @SerialName("present_description") val presentDescription: String? = null,
    @SerialName("present_button") val presentButton: String? = null,
    @JvmField
    @SerialName("present_button_link") val presentButtonLink: String? = null,
    @JvmField
    @SerialName("screen") val screen: String? = null,
    @SerialName("web_style") val webStyle: String? = null,
    @SerialName("share_text") val shareText: String? = null,
    @SerialName("share_url") val shareUrl: String? = null,
    @SerialName("dialog_title") val dialogTitle: String? = null,
    @SerialName("dialog_text") val dialogText: String? = null,
    @SerialName("dialog_buttons") val dialogButtons: List<DialogButton>? = null,
    @SerialName("bg_color") val bgColor: String? = null,
    @SerialName("text_color") val textColor: String? = null,
    @SerialName("icon") val icon: String? = null,
    @SerialName("position") val position: String? = null,
    @SerialName("compact") val compact: Boolean? = null,
    @SerialName("dismissible") val dismissible: Boolean? = null,
    @SerialName("pulse") val pulse: Boolean? = null,
    @SerialName("image_url") val imageUrl: String? = null,
) {
    // Fixes type to "alert" and icon to "download" and fills only the four given values, so every
    // other property keeps its null default.
    constructor(
        title: String?,
        description: String?,
        button: String?,
        dismissible: Boolean?,
    ) : this(
        type = "alert",
        title = title,
        description = description,
        button = button,
        icon = "download",
        dismissible = dismissible,
    )

    // Getters for the fields Java reads as fields elsewhere (@JvmField leaves no accessor of its own).
    fun getId(): String? = id
    // @JvmField stops Kotlin from generating getType, so this declaration does not clash with one;
    // properties without @JvmField, such as title, already get generated getters.
    fun getType(): String? = type
    // Returns Int?, so Java sees a boxed Integer that is null when the key was absent.
    fun getDurationMinutes(): Int? = durationMinutes
    fun getFunction(): String? = function
    fun getLink(): String? = link
    fun getScreen(): String? = screen
    fun getDescription(): String? = description
    fun getMessage(): String? = message
    // Returns the same property as getPresentLink below, so both methods always give the same
    // value.
    fun getPresentButtonLink(): String? = presentButtonLink

    /** The link a redirect_present alert opens from its dialog: the present button's. */
    fun getPresentLink(): String? = presentButtonLink
}
