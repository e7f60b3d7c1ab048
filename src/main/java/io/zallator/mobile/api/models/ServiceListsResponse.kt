/*
 * Serializable response mapping string keys to lists of routing services, with an optional
 * version.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ServiceListsResponse(
    val version: String? = null,
    val services: Map<String, List<RoutingService>> = emptyMap(),
)
