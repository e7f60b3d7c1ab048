/*
 * Describes the configuration the app decodes from JSON with kotlinx.serialization, as one
 * immutable data class of optional settings. Each property binds to a JSON key through
 * @SerialName, and several keys differ from the property name, such as geop for geoBypassEnabled,
 * sub for activation and cancel_type for deactivateType. The nested objects under smart_status,
 * net_profile, home_offer and review decode through their own types' serializers. tv_button and
 * most tv_ keys use the dedicated serializers named on them. One decode call fills every field at
 * once, with no shared state or required call order.
 */
package io.zallator.mobile.api.models

import app.core.dj1
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.LenientBooleanSerializer
import app.core.LenientIntSerializer

@Serializable
data class MainConfig(
    @JvmField
    @SerialName("ccept")
    val isActive: Boolean? = null,
    @SerialName("switch")
    val switchState: String? = null,
    @SerialName("main_title")
    val mainTitle: String? = null,
    @SerialName("main_text")
    val mainText: String? = null,
    @SerialName("btn_type")
    val buttonType: String? = null,
    @SerialName("btn_text")
    val buttonText: String? = null,
    @SerialName("btn_link")
    val buttonLink: String? = null,
    @SerialName("custom_btn_hidden")
    val customButtonHidden: Boolean? = null,
    @SerialName("geop")
    val geoBypassEnabled: Boolean? = null,
    @SerialName("sub_active")
    val subActive: Boolean? = null,
    @SerialName("sub_expire_ts")
    val subExpireTs: Long? = null,
    @SerialName("server_time")
    val serverTime: Long? = null,
    @SerialName("sub_card_auto_collapse_days")
    val subCardAutoCollapseDays: Int? = null,
    @SerialName("sub_card_collapsed_default")
    val subCardCollapsedDefault: Boolean? = null,
    @SerialName("server_change_auto_reconnect")
    val serverChangeAutoReconnect: Boolean? = null,
    @SerialName("smart_status")
    val smartStatus: SmartStatusConfig? = null,
    @SerialName("net_profile")
    val netProfile: NetProfile? = null,
    @SerialName("key_data")
    val keyData: String? = null,
    @SerialName("key_ip")
    val keyIP: String? = null,
    @SerialName("sub")
    val activation: String? = null,
    // Cancel type for the deactivate flow.
    @SerialName("cancel_type")
    val deactivateType: Int? = null,
    @SerialName("tg_type")
    val telegramType: Int? = null,
    @SerialName("link_support")
    val linkSupport: String? = null,
    @SerialName("link_tg")
    val linkTelegram: String? = null,
    @SerialName("link_app")
    val linkApp: String? = null,
    @SerialName("link_terms")
    val linkTerms: String? = null,
    @SerialName("show_company")
    val showCompany: Boolean? = null,
    @SerialName("geoip_version")
    val geoipVersion: String? = null,
    @SerialName("home_offer")
    val homeOffer: HomeOfferConfig? = null,
    @JvmField
    @SerialName("tv_button")
    @Serializable(with = TvButtonSerializer::class)
    val tvButton: TvButton? = null,
    @SerialName("review")
    val review: ReviewConfig? = null,
    // The TV flags below are read with dedicated serializers instead of the built-in ones.
    @SerialName("tv_tab_bar_focusable")
    @Serializable(with = LenientBooleanSerializer::class)
    val tvTabBarFocusable: Boolean? = null,
    @JvmField
    @SerialName("tv_nav_sound")
    @Serializable(with = LenientBooleanSerializer::class)
    val tvNavSound: Boolean? = null,
    @JvmField
    @SerialName("tv_vpn_permission_hint")
    @Serializable(with = LenientBooleanSerializer::class)
    val tvVpnPermissionHint: Boolean? = null,
    @JvmField
    @SerialName("tv_font_scale")
    @Serializable(with = LenientBooleanSerializer::class)
    val tvFontScale: Boolean? = null,
    @JvmField
    @SerialName("tv_tunnel_watchdog")
    @Serializable(with = LenientIntSerializer::class)
    val tvTunnelWatchdog: Int? = null,
    @SerialName("tv_tunnel_keepalive")
    @Serializable(with = LenientIntSerializer::class)
    val tvTunnelKeepalive: Int? = null,
    @JvmField
    @SerialName("tv_lan_bypass")
    @Serializable(with = LenientBooleanSerializer::class)
    val tvLanBypass: Boolean? = null,
    @JvmField
    @SerialName("tv_bypass_apps")
    val tvBypassApps: dj1? = null,
    // The terms the paywall shows when payment is unavailable.
    @SerialName("terms_text")
    val termsText: String? = null,
)
