/*
 * Decodable config holding one optional enabled flag, which is null when the field is absent.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
data class StorePageConfig(
    val enabled: Boolean? = null,
)
