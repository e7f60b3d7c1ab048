/*
 * Decodes optional text values from JSON via kotlinx.serialization, mapping snake_case keys to
 * camelCase properties.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so absent keys still decode; papi keeps its property name as its
 * key.
 */
@Serializable
data class DependConfig(
    val papi: String? = null,
    @SerialName("title_label") val titleLabel: String? = null,
    @SerialName("description_label") val descriptionLabel: String? = null,
    @SerialName("about_view") val aboutView: String? = null,
    @SerialName("about_view_2") val aboutView2: String? = null,
    @SerialName("main1_text") val main1Text: String? = null,
    @SerialName("main2_text") val main2Text: String? = null,
    @SerialName("choose1_text") val choose1Text: String? = null,
    @SerialName("choose2_text") val choose2Text: String? = null
)
