package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Конфигурация «умного» статуса подключения.
 *
 * Каждое поле необязательно: если ключ не пришёл, используется значение по умолчанию.
 */
@Serializable
data class SmartStatusConfig(
    val enabled: Boolean = false,
    @SerialName("verify_delay_ms") val verifyDelayMs: Long = 1_200L,
    @SerialName("verify_window_ms") val verifyWindowMs: Long = 5_000L,
    @SerialName("poll_interval_ms") val pollIntervalMs: Long = 800L,
    @SerialName("handshake_lookback_ms") val handshakeLookbackMs: Long = 10_000L,
    @SerialName("handshake_stale_ms") val handshakeStaleMs: Long = 180_000L,
    @SerialName("require_rx_modes") val requireRxModes: List<Int> = listOf(0, 1),
    @SerialName("rx_min_bytes") val rxMinBytes: Long = 400L,
    @SerialName("repair_attempts") val repairAttempts: Int = 2,
    @SerialName("repair_delay_ms") val repairDelayMs: Long = 700L,
    @JvmField
    @SerialName("resume_repair") val resumeRepair: Boolean = false,
    // Адреса для проверки доступности внутренних (РФ) ресурсов.
    @SerialName("probe_ru_urls") val probeRuUrls: List<String> = listOf(
        "https://api.vk.com/method/utils.getServerTime",
        "https://ya.ru/generate_204",
        "https://www.gosuslugi.ru/",
    ),
    // Адреса для проверки доступности зарубежных ресурсов.
    @SerialName("probe_foreign_urls") val probeForeignUrls: List<String> = listOf(
        "https://www.gstatic.com/generate_204",
        "https://captive.apple.com/hotspot-detect.html",
        "https://detectportal.firefox.com/success.txt",
        "https://cp.cloudflare.com/generate_204",
    ),
    @SerialName("probe_timeout_ms") val probeTimeoutMs: Long = 3_000L,
    @SerialName("verify_fail_fast_ms") val verifyFailFastMs: Long = 2_500L,
    @SerialName("monitor_interval_ms") val monitorIntervalMs: Long = 60_000L,
    @SerialName("recheck_after_problem_ms") val recheckAfterProblemMs: Long = 30_000L,
    @SerialName("diag_dialog_cooldown_ms") val diagDialogCooldownMs: Long = 5 * 60_000L,
    @SerialName("hs_proof_age_ms") val hsProofAgeMs: Long = 30_000L,
    @JvmField
    @SerialName("resume_visible_after_ms") val resumeVisibleAfterMs: Long = 60_000L,
    @SerialName("resume_beat_ms") val resumeBeatMs: Long = 1_000L,
    @SerialName("cold_start_proof_max_age_ms") val coldStartProofMaxAgeMs: Long = 24 * 60 * 60_000L,
    // --- Флаги показа диалогов для конкретных причин. ---
    @JvmField
    @SerialName("show_dialog_our_side") val showDialogOurSide: Boolean = true,
    @JvmField
    @SerialName("show_dialog_whitelist") val showDialogWhitelist: Boolean = true,
    @JvmField
    @SerialName("show_dialog_no_internet") val showDialogNoInternet: Boolean = true,
    // --- Проверка истечения подписки. ---
    @SerialName("sub_expiry_enabled") val subExpiryEnabled: Boolean = false,
    @SerialName("sub_expiry_buffer_hours") val subExpiryBufferHours: Int = 24,
    @JvmField
    @SerialName("show_dialog_sub_expired") val showDialogSubExpired: Boolean = true,

    @JvmField
    val texts: SmartStatusTexts? = null,
)
