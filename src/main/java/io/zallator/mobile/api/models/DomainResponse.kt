/*
 * Decodes one domain string from JSON; with no default, a missing key fails decoding.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.Serializable

@Serializable
data class DomainResponse(val domain: String)
