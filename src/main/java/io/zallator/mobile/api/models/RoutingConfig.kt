/*
 * Holds a routing configuration decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys onto Kotlin properties and carrying a list of RoutingService entries.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that omits any key still decodes: flags fall back
 * to their listed values, allowedModes to 0, 1 and 2, services to an empty list, and the optional
 * texts and modes to null. Nothing here checks that forcedMode or defaultMode appears in
 * allowedModes.
 */
@Serializable
data class RoutingConfig(
    val enabled: Boolean = true,
    @SerialName("forced_mode") val forcedMode: Int? = null,
    @SerialName("allowed_modes") val allowedModes: List<Int> = listOf(0, 1, 2),
    @SerialName("allow_custom_domain") val allowCustomDomain: Boolean = true,
    @SerialName("kill_switch") val killSwitch: Boolean = false,
    @SerialName("show_mode_tab") val showModeTab: Boolean = true,
    @SerialName("default_mode") val defaultMode: Int? = null,
    @SerialName("show_dns_hint") val showDnsHint: Boolean = true,
    @SerialName("show_sites_hint") val showSitesHint: Boolean = true,
    @SerialName("sites_hint_title") val sitesHintTitle: String? = null,
    @SerialName("sites_hint_text") val sitesHintText: String? = null,
    val disclaimer: String? = null,
    @SerialName("lists_version") val listsVersion: String? = null,
    @SerialName("full_mode_alert_title") val fullModeAlertTitle: String? = null,
    @SerialName("full_mode_alert_message") val fullModeAlertMessage: String? = null,
    @SerialName("full_mode_alert_confirm") val fullModeAlertConfirm: String? = null,
    @SerialName("full_mode_alert_cancel") val fullModeAlertCancel: String? = null,
    val services: List<RoutingService> = emptyList(),
)
