/*
 * Describes the top-level JSON reply decoded with kotlinx.serialization; every section is nullable
 * with a null default, so a payload carrying any subset of keys still decodes.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys to these properties, while faq stays a list of raw
 * JsonElement values left for later parsing.
 */
@Serializable
data class APIResponse(
    @SerialName("main") val main: MainConfig? = null,
    val info: InfoAlert? = null,
    val tariffs: OptionsConfig? = null,
    val faq: List<kotlinx.serialization.json.JsonElement>? = null,
    @SerialName("service_user") val serviceUser: ServiceUser? = null,
    val routing: RoutingConfig? = null,
    @SerialName("sub_panel") val subPanel: SubPanel? = null,
    @SerialName("support_config") val supportConfig: SupportConfig? = null,
    @SerialName("net_profile") val netProfile: NetProfile? = null,
    val request: String? = null
)
