package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

/**
 * One button on an info-alert popup: `text` is the label, `function` names
 * an action and `link` is a link.
 */
@Serializable
data class InfoAlertDialogButton(
    @JvmField
    val text: String? = null,
    @JvmField
    val function: String? = null,
    @JvmField
    val link: String? = null,
)
