/*
 * Serializable description of one routing service, decoded from snake_case JSON keys; every field
 * except key has a default, so input may omit them.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing color falls back to grey "#888888", while group and iconUrl stay null when absent.
 */
@Serializable
data class RoutingService(
    val key: String,
    val title: String = "",
    val subtitle: String = "",
    val color: String = "#888888",
    val domains: List<String> = emptyList(),
    /** The service's networks, as the service lists give them (services_cache/<key>.txt). */
    val cidrs: List<String> = emptyList(),
    @SerialName("has_list") val hasList: Boolean = false,
    @SerialName("default_on") val defaultOn: Boolean = false,
    val enabled: Boolean = true,
    val group: String? = null,
    @SerialName("icon_url") val iconUrl: String? = null,
)
