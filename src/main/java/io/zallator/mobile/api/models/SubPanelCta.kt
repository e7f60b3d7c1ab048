/*
 * Serializable call-to-action; absent fields decode to defaults, with action defaulting to "none".
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SubPanelCta(
    val text: String = "",
    val action: String = "none",
    val link: String = "",
)
