package io.zallator.mobile.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Текстовый блок "умного" статуса: короткие строки статуса и тексты диалогов.
 *
 * Все поля необязательные: если какие-то тексты не пришли, они остаются null.
 */
@Serializable
data class SmartStatusTexts(
    // --- Короткие строки статуса ---
    @SerialName("status_checking")     val statusChecking: String? = null,
    @SerialName("status_repairing")    val statusRepairing: String? = null,
    @SerialName("status_rechecking")   val statusRechecking: String? = null,
    @SerialName("status_protected")    val statusProtected: String? = null,
    @SerialName("status_connected")    val statusConnected: String? = null,
    @SerialName("status_refreshing")   val statusRefreshing: String? = null,
    @SerialName("status_refresh_ok")   val statusRefreshOk: String? = null,

    // --- Статусы проблем ---
    @SerialName("status_problem_our_side")    val statusProblemOurSide: String? = null,
    @SerialName("status_problem_whitelist")   val statusProblemWhitelist: String? = null,
    @SerialName("status_problem_no_internet") val statusProblemNoInternet: String? = null,

    // --- Диалог: "Сбой на нашей стороне" ---
    @SerialName("dlg_our_side_title")     val dlgOurSideTitle: String? = null,
    @SerialName("dlg_our_side_message")   val dlgOurSideMessage: String? = null,
    @SerialName("dlg_our_side_primary")   val dlgOurSidePrimary: String? = null,
    @SerialName("dlg_our_side_secondary") val dlgOurSideSecondary: String? = null,

    // --- Диалог: "Белый список" ---
    @SerialName("dlg_whitelist_title")     val dlgWhitelistTitle: String? = null,
    @SerialName("dlg_whitelist_message")   val dlgWhitelistMessage: String? = null,
    @SerialName("dlg_whitelist_primary")   val dlgWhitelistPrimary: String? = null,
    @SerialName("dlg_whitelist_secondary") val dlgWhitelistSecondary: String? = null,

    // --- Диалог: "Нет интернета" ---
    @SerialName("dlg_no_internet_title")     val dlgNoInternetTitle: String? = null,
    @SerialName("dlg_no_internet_message")   val dlgNoInternetMessage: String? = null,
    @SerialName("dlg_no_internet_primary")   val dlgNoInternetPrimary: String? = null,
    @SerialName("dlg_no_internet_secondary") val dlgNoInternetSecondary: String? = null,

    // --- Подписка истекла: статус и диалог ---
    @SerialName("status_problem_sub_expired") val statusProblemSubExpired: String? = null,
    @SerialName("dlg_sub_expired_title")      val dlgSubExpiredTitle: String? = null,
    @SerialName("dlg_sub_expired_message")    val dlgSubExpiredMessage: String? = null,
    @SerialName("dlg_sub_expired_primary")    val dlgSubExpiredPrimary: String? = null,
    @SerialName("dlg_sub_expired_secondary")  val dlgSubExpiredSecondary: String? = null,
)
{
    // The names the main screen reads the texts by.
    @Transient @JvmField val checking: String? = statusChecking
    @Transient @JvmField val reconnecting: String? = statusRepairing
    @Transient @JvmField val rechecking: String? = statusRechecking
    @Transient @JvmField val internetRestored: String? = statusRefreshing
    @Transient @JvmField val verified: String? = statusRefreshOk
    @Transient @JvmField val internetWorking: String? = statusProtected
    @Transient @JvmField val connected: String? = statusConnected
    @Transient @JvmField val accessProblems: String? = statusProblemOurSide
    @Transient @JvmField val networkRestricted: String? = statusProblemWhitelist
    @Transient @JvmField val noInternet: String? = statusProblemNoInternet
    @Transient @JvmField val checkSubscription: String? = statusProblemSubExpired
    @Transient @JvmField val serverIssueTitle: String? = dlgOurSideTitle
    @Transient @JvmField val serverIssueText: String? = dlgOurSideMessage
    @Transient @JvmField val serverIssueAction: String? = dlgOurSidePrimary
    @Transient @JvmField val serverIssueRetry: String? = dlgOurSideSecondary
    @Transient @JvmField val networkLimitedTitle: String? = dlgWhitelistTitle
    @Transient @JvmField val networkLimitedText: String? = dlgWhitelistMessage
    @Transient @JvmField val networkLimitedRetry: String? = dlgWhitelistPrimary
    @Transient @JvmField val networkLimitedDismiss: String? = dlgWhitelistSecondary
    @Transient @JvmField val noInternetTitle: String? = dlgNoInternetTitle
    @Transient @JvmField val noInternetText: String? = dlgNoInternetMessage
    @Transient @JvmField val noInternetRetry: String? = dlgNoInternetPrimary
    @Transient @JvmField val noInternetDismiss: String? = dlgNoInternetSecondary
    @Transient @JvmField val subscriptionTitle: String? = dlgSubExpiredTitle
    @Transient @JvmField val subscriptionText: String? = dlgSubExpiredMessage
    @Transient @JvmField val subscriptionAction: String? = dlgSubExpiredPrimary
    @Transient @JvmField val subscriptionDismiss: String? = dlgSubExpiredSecondary
}
