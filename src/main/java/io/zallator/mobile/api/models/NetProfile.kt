/*
 * Turns a deserialized network profile into line-based key=value text with two outputs: one for
 * the general settings and one for the port-hopping block. Each renderer walks nullable
 * sub-blocks, adds a line only for fields that are present, and joins the lines with newlines.
 * Neither method changes the profile, so they can be called in any order.
 */
package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Network profile. [toSettingsText]/[toPortsText] render its [settings] read-only as
 * `key=value` text.
 */
@Serializable
data class NetProfile(
    val version: Int = 1,
    val access: Boolean = false,
    @SerialName("lock_all") val lockAll: Boolean = false,
    val settings: NetSettings? = null,
    val overridable: List<String> = emptyList(),
) {
    /**
     * Render `settings` into `key=value` text — everything except the [NetPorts] block,
     * which is rendered separately by [toPortsText]. Only non-null fields emit a line.
     */
    fun toSettingsText(): String {
        // A missing settings block yields an empty string rather than an error.
        val s = settings ?: return ""
        val out = mutableListOf<String>()

        s.mode?.let { out += "obfuscation_mode=$it" }
        // Blank pools are skipped, so a pool of only spaces emits no line.
        s.modePool?.takeIf { it.isNotBlank() }?.let { out += "mode_pool=$it" }
        // Booleans render as on/off; for example, featureA=true gives keyed_prf=on.
        s.featureA?.let { out += "keyed_prf=${if (it) "on" else "off"}" }
        s.featureB?.let { out += "antiprobe=${if (it) "on" else "off"}" }

        s.header?.let { h ->
            NetSettings.joinPair(h.idA)?.let { out += "emit_dcid_len=$it" }
            NetSettings.joinPair(h.idB)?.let { out += "emit_scid_len=$it" }
            h.spin?.let { out += "emit_spin=$it" }
            NetSettings.joinPair(h.padA)?.let { out += "emit_pad_handshake=$it" }
            NetSettings.joinPair(h.padB)?.let { out += "emit_pad_transport=$it" }
            h.padFirst?.let { out += "emit_first_n_padding=$it" }
            h.mtu?.let { out += "emit_mtu_budget=$it" }
            h.mtuCap?.let { out += "emit_inner_mtu_cap=$it" }
            h.version?.let { out += "emit_profile_version=$it" }
        }

        s.timing?.let { t ->
            t.jitter?.let { out += "timing_keepalive_jitter=$it" }
            NetSettings.joinPair(t.rekey)?.let { out += "timing_rekey=$it" }
            t.rtxBase?.let { out += "timing_retransmit_base=$it" }
            t.rtxCap?.let { out += "timing_retransmit_cap=$it" }
            t.rtxGiveup?.let { out += "timing_retransmit_giveup=$it" }
            t.version?.let { out += "timing_profile_version=$it" }
        }

        // Lines are joined with no trailing newline, and a block whose fields are all null gives
        // "".
        return out.joinToString("\n")
    }

    /** Render the [NetPorts] block into port-hopping `key=value` text, non-null fields only. */
    fun toPortsText(): String {
        // Missing settings and missing ports both give "".
        val p = settings?.ports ?: return ""
        val out = mutableListOf<String>()
        p.pool?.takeIf { it.isNotBlank() }?.let { out += "port_pool=$it" }
        p.enabled?.let { out += "hop_enabled=${if (it) "on" else "off"}" }
        p.onFail?.let { out += "hop_on_nohandshake=${if (it) "on" else "off"}" }
        p.intervalMin?.let { out += "hop_interval_min=$it" }
        p.intervalMax?.let { out += "hop_interval_max=$it" }
        p.failCount?.let { out += "hop_fail_threshold=$it" }
        // autoselect renders as 1 or 0, unlike the on/off used by the other hop flags.
        p.autoselect?.let { out += "autoselect=${if (it) 1 else 0}" }
        p.silenceTimeout?.let { out += "hop_silence_timeout=$it" }
        return out.joinToString("\n")
    }
}
