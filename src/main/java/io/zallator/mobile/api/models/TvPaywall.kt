/*
 * Holds the TV paywall settings decoded by kotlinx.serialization, covering text, plans, payment
 * methods, documents, polling and layout flags. Every property is nullable and defaults to null,
 * so any key missing from the payload decodes as null and callers must choose their own fallbacks.
 * Snake-case JSON keys are mapped through SerialName, so renaming a property keeps the wire
 * format, but editing a SerialName breaks decoding.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JvmField turns a property into a public field with no getter for Java callers, so adding or
 * removing it changes how Java code reads that value.
 */
@Serializable
data class TvPaywall(
    val enabled: Boolean? = null,
    @JvmField val title: String? = null,
    @JvmField val subtitle: String? = null,
    val features: List<String>? = null,
    @SerialName("default_plan") @JvmField val defaultPlanId: String? = null,
    @JvmField val plans: List<TvPaywallPlan>? = null,
    @JvmField val methods: List<TvPaywallMethod>? = null,
    @SerialName("default_method") @JvmField val defaultMethodId: String? = null,
    @JvmField val documents: List<TvPaywallDocument>? = null,
    @SerialName("secure_note") val secureNote: String? = null,
    @SerialName("waiting_text") @JvmField val waitingText: String? = null,
    @SerialName("check_button") val checkButton: String? = null,
    @SerialName("check_not_yet") val checkNotYet: String? = null,
    @SerialName("failed_text") @JvmField val failedText: String? = null,
    @SerialName("qr_refreshed_text") val qrRefreshedText: String? = null,
    @SerialName("success_title") val successTitle: String? = null,
    @SerialName("success_text") val successText: String? = null,
    @SerialName("poll_interval_ms") @JvmField val pollIntervalMs: Long? = null,
    @SerialName("qr_ttl_s") @JvmField val sessionTtlSeconds: Long? = null,
    val layout: String? = null,
    val variant: Int? = null,
    @SerialName("show_savings") val showSavings: Boolean? = null,
    @SerialName("qr_on_scroll") val qrOnScroll: Boolean? = null,
    @SerialName("show_details") val showDetails: Boolean? = null,
    @SerialName("show_extras") val showExtras: Boolean? = null,
    @SerialName("qr_hint") val qrHint: String? = null,
)
