/*
 * Keeps the main screen's VPN state as LiveData and changes it as the backend, the tunnel and the
 * network change. A refresh loads the main config from the backend, applies or removes the key
 * config it carries, and caches the card texts, FAQ, alert and smart status config in
 * SharedPreferences and in companion fields. Those companion fields outlive any one instance, so
 * the next instance can repaint the card before its own refresh returns. Connect and disconnect go
 * through VpnRepository. Once the tunnel is up, a verification loop reads tunnel statistics and
 * then either marks the VPN protected or goes on to repair and diagnosis. Derived values such as
 * canConnect and the card button are MediatorLiveData that VpnActionCallback recomputes, and most
 * screen changes run as coroutine bodies that onMain executes on the main thread. Whatever the
 * init blocks register (observers, the network callback, polling) onCleared takes down again.
 */
package io.zallator.mobile.viewmodel

import app.core.VpnActionCallback
import android.content.Context
import android.content.SharedPreferences
import android.net.VpnService
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.AlertInfo
import app.core.TrafficPoller
import app.core.ApiResult
import app.core.TunnelStatePoller
import app.core.TunnelStateSync
import app.core.VpnActionContinuation
import app.core.VpnFlowCoroutine
import app.core.VpnStateCoroutine
import app.core.VpnToggleCoroutine
import app.core.FirstScreenHostCoroutine
import app.core.routingConfigSync
import app.core.NetProfileFiles
import com.wireguard.config.Config
import core.ApiException
import core.ClockMonitor
import core.ConfigUtils
import core.ConnectBlocker
import core.Diagnosis
import core.ErrorTracker
import app.core.ObfsInfoPolling
import core.EventLogger
import core.KeyStateNone
import core.ProtectionState
import core.RatingPrompt
import core.SingleLiveEvent
import core.SubVerifyResult
import core.ToastBus
import core.ToastMessage
import core.VerifyResult
import core.VpnRepository
import io.zallator.mobile.Application
import io.zallator.mobile.api.models.APIResponse
import io.zallator.mobile.api.models.FAQItem
import io.zallator.mobile.api.models.InfoAlert
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.api.models.OptionsConfig
import io.zallator.mobile.api.models.ServiceUser
import io.zallator.mobile.api.models.SmartStatusConfig
import io.zallator.mobile.api.models.SubPanel
import io.zallator.mobile.api.models.PaymentHistoryItem
import io.zallator.mobile.api.models.SupportConfig
import io.zallator.mobile.api.models.VPNKeyResponse
import io.zallator.mobile.api.service.ApiService
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.model.TunnelManager
import io.zallator.mobile.model.VPNState
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * ViewModel for VPN management
 */
class VPNViewModel(private val context: Context) : ViewModel() {

    /**
     * Both are obtained through getInstance, so every instance of this view model shares one
     * repository and one API service.
     */
    @JvmField val vpnRepository: VpnRepository = VpnRepository.getInstance(context)
    @JvmField val apiService: ApiService = ApiService.getInstance(context)
    val tunnelManager: TunnelManager = Application.getTunnelManager()
    /**
     * How long hasConfigFiles reuses its last directory scan. With 500 ms, calls at 0 and 300 ms
     * share one scan, and a call at 600 ms scans again.
     */
    private val cacheTtlMs: Long = 500L

    /**
     * Each *Live field is the very object of the field before it, not a copy, so writes through
     * either name reach the observers of both.
     */
    @JvmField val mainConfig = MutableLiveData<MainConfig?>()
    @JvmField val mainConfigLive: MutableLiveData<MainConfig?> = mainConfig

    val infoAlert = MutableLiveData<InfoAlert>()
    @JvmField val infoAlertLive: MutableLiveData<InfoAlert> = infoAlert

    val lastResponse = MutableLiveData<Any?>()
    val lastResponseLive: MutableLiveData<Any?> = lastResponse

    @JvmField val faqItems = MutableLiveData<List<FAQItem>>(emptyList())
    val faqItemsLive: MutableLiveData<List<FAQItem>> = faqItems

    /**
     * Starts DISCONNECTED. The polling job in init turns each CONNECTED into onConnected and each
     * DISCONNECTED into onDisconnected.
     */
    @JvmField val vpnState = MutableLiveData(VPNState.DISCONNECTED)
    @JvmField val vpnStateLive: MutableLiveData<VPNState> = vpnState

    val hasKey = MutableLiveData(false)
    val hasKeyLive: MutableLiveData<Boolean> = hasKey

    @JvmField val isSwitching = MutableLiveData(false)
    @JvmField val isSwitchingLive: MutableLiveData<Boolean> = isSwitching

    val isConfigLoading = MutableLiveData(false)
    val isDataLoaded = MutableLiveData(false)
    @JvmField val isKeyChecking = MutableLiveData(false)
    @JvmField val isServerChanging = MutableLiveData(false)

    /**
     * Holds KeyStateNone until some flow sets another key state. runConnect puts it back to
     * KeyStateNone after every connect attempt.
     */
    @JvmField val keyStatus = MutableLiveData<Any>(KeyStateNone)
    @JvmField val keyStatusLive: MutableLiveData<Any> = keyStatus

    val keyMessage = MutableLiveData<Any?>()

    val cardSubtitle = MutableLiveData<String?>()
    val cardSubtitleLive: MutableLiveData<String?> = cardSubtitle

    /**
     * Starts as true. init overwrites it with repairPending only when in-memory card texts exist,
     * and applyMainConfig overwrites it whenever the config carries subActive.
     */
    val activeSubscription = MutableLiveData(true)
    @JvmField val activeSubscriptionLive: MutableLiveData<Boolean> = activeSubscription

    @JvmField val cardTitle = MutableLiveData<String?>()

    val cardExpanded = MutableLiveData(false)
    val cardExpandedLive: MutableLiveData<Boolean> = cardExpanded

    /**
     * Both sources run the same expression, so the card shows while it is expanded or has a
     * non-empty title. Collapsed with a title of "" or null gives false.
     */
    val cardVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(cardExpandedLive) { value = cardExpanded.value == true || !cardTitle.value.isNullOrEmpty() }
        addSource(cardTitle) { value = cardExpanded.value == true || !cardTitle.value.isNullOrEmpty() }
    }

    val pendingServer = MutableLiveData<Any?>(null)
    val isInitialized = MutableLiveData(false)
    val isUserActive = MutableLiveData(false)
    val userId = MutableLiveData<Any?>()

    val subPanel = MutableLiveData<SubPanel>()
    @JvmField val subPanelLive: MutableLiveData<SubPanel> = subPanel

    val currentServer = MutableLiveData<Any?>()
    val currentServerLive: MutableLiveData<Any?> = currentServer

    val serverList = MutableLiveData<List<Any?>>(emptyList())
    val serverListLive: MutableLiveData<List<Any?>> = serverList

    @JvmField val isBusy = MutableLiveData(false)
    val isBusyLive: MutableLiveData<Boolean> = isBusy

    val cardButtonType = MutableLiveData("")
    val cardButtonTypeLive: MutableLiveData<String> = cardButtonType

    val cardButtonText = MutableLiveData("")

    val cardButtonLink = MutableLiveData("")
    val cardButtonLinkLive: MutableLiveData<String> = cardButtonLink

    val cardButtonHidden = MutableLiveData(false)
    val cardExtra = MutableLiveData<Any?>()

    @JvmField val hasApiError = MutableLiveData(false)
    val hasApiErrorLive: MutableLiveData<Boolean> = hasApiError

    /**
     * Recomputed by a VpnActionCallback whenever the API error flag, the hidden flag or the button
     * text changes. The rule it applies is updateCardButtonVisible, which the companion's
     * updateCardVisibility forwards to.
     */
    val cardButtonVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(hasApiErrorLive, VpnActionCallback(this, this@VPNViewModel, 2)::invoke)
        addSource(cardButtonHidden, VpnActionCallback(this, this@VPNViewModel, 3)::invoke)
        addSource(cardButtonText, VpnActionCallback(this, this@VPNViewModel, 4)::invoke)
    }

    /**
     * Follows the API error flag and the button text. The label itself is chosen by
     * updateCardButtonLabel, reached through the companion's updateRetryLabel.
     */
    val cardButtonLabel: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(hasApiErrorLive, VpnActionCallback(this, this@VPNViewModel, 5)::invoke)
        addSource(cardButtonText, VpnActionCallback(this, this@VPNViewModel, 6)::invoke)
    }

    /**
     * Written only as a side effect of updateCanConnect. It names the first reason a connect is
     * refused, and toggleVpn reads it.
     */
    val primaryStatus = MutableLiveData(ConnectBlocker.NONE)
    /**
     * Lets one switchServer run at a time. Calls made while it is set are dropped, not queued.
     */
    private val switchInProgress = AtomicBoolean(false)
    /**
     * When the tunnel manager reports a failed config deletion, a forced refresh reloads the main
     * config. Added with observeForever in init and removed in onCleared.
     */
    private val configDeletionObserver = Observer<Boolean> { failed ->
        if (failed == true) refreshSubscriptionInfo(true)
    }
    @JvmField val primaryStatusLive: MutableLiveData<ConnectBlocker> = primaryStatus

    /**
     * A one-shot event: toggleVpn posts the blocker here when a connect is refused, so the screen
     * can react once.
     */
    val blockerEvent = SingleLiveEvent<ConnectBlocker>()
    val blockerEventLive: SingleLiveEvent<ConnectBlocker> = blockerEvent

    /**
     * Seeded at construction from the active network's VALIDATED capability. After that only
     * onInternetAvailabilityChanged changes it.
     */
    val hasInternet = MutableLiveData(hasValidatedNetwork())

    /**
     * Recomputed by VpnActionCallback whenever any of the eight inputs changes. The rule is
     * updateCanConnect, reached through the companion's updatePrimaryStatus, and it also keeps
     * primaryStatus in step.
     */
    val canConnect: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(isKeyChecking, VpnActionCallback(this, this@VPNViewModel, 7)::invoke)
        addSource(isServerChanging, VpnActionCallback(this, this@VPNViewModel, 8)::invoke)
        addSource(isConfigLoading, VpnActionCallback(this, this@VPNViewModel, 9)::invoke)
        addSource(isDataLoaded, VpnActionCallback(this, this@VPNViewModel, 10)::invoke)
        addSource(hasApiErrorLive, VpnActionCallback(this, this@VPNViewModel, 11)::invoke)
        addSource(hasKey, VpnActionCallback(this, this@VPNViewModel, 12)::invoke)
        addSource(vpnState, VpnActionCallback(this, this@VPNViewModel, 13)::invoke)
        addSource(hasInternet, VpnActionCallback(this, this@VPNViewModel, 14)::invoke)
    }

    @JvmField val errorMessage = MutableLiveData<String>()
    val errorMessageLive: MutableLiveData<String> = errorMessage

    @JvmField val hasError = MutableLiveData(false)

    val refreshEvent = SingleLiveEvent<Any>()
    val messageEvent = SingleLiveEvent<Any>()
    val messageEventLive: SingleLiveEvent<Any> = messageEvent

    val openLinkEvent = SingleLiveEvent<Any>()
    val openLinkEventLive: SingleLiveEvent<Any> = openLinkEvent

    val permissionEvent = SingleLiveEvent<Any>()
    val permissionEventLive: SingleLiveEvent<Any> = permissionEvent

    val serverName = MutableLiveData<String>()
    @JvmField val serverNameLive: MutableLiveData<String> = serverName

    val isRefreshing = MutableLiveData(false)

    val connectProgress = MutableLiveData(0)
    @JvmField val connectProgressLive: MutableLiveData<Int> = connectProgress

    val alertEvent = SingleLiveEvent<Any>()
    val alertEventLive: SingleLiveEvent<Any> = alertEvent

    @JvmField val reconnectEvent = SingleLiveEvent<Any>()
    val reconnectEventLive: SingleLiveEvent<Any> = reconnectEvent

    val primaryButton = MutableLiveData(false)
    val primaryButtonLive: MutableLiveData<Boolean> = primaryButton

    /** An alert for the user, shown once: AlertInfo, TextMessage or OnHoldAlert. */
    @JvmField val retryLabel = SingleLiveEvent<Any?>()
    /** Asks the screen to request the VPN permission. */
    @JvmField val helpLabel = SingleLiveEvent<Any>()
    /** True while a server change waits for the VPN permission; lastErrorMessage keeps its server. */
    @JvmField val hasPermission = MutableLiveData(false)
    @JvmField var lastErrorMessage: String? = null
    /** A key config that waits for the VPN permission. */
    @JvmField var pendingTunnel: String? = null
    /** A connect that waits for the VPN permission (startRetry runs it once granted). */
    @JvmField var vpnPermissionGranted: Boolean = false
    @JvmField val isGettingKey = MutableLiveData(false)
    /** The progress title while a key is fetched or the data loads. */
    @JvmField val titleText = MutableLiveData<String?>()
    @JvmField val isConfigReady = MutableLiveData(false)
    /** True while the subscription is being cancelled. */
    @JvmField val subCardEnabled = MutableLiveData(false)
    /** The subscription screen's busy flag: the cancel flow's (subCardEnabled). */
    @JvmField val actionInProgress: MutableLiveData<Boolean> = subCardEnabled
    /** The payments the subscription screen lists (payment_history), newest first. */
    @JvmField val paymentHistory = MutableLiveData<List<PaymentHistoryItem>>(emptyList())
    @JvmField var switchCount: Int = 0
    /** A connect in progress: the tunnel state poller leaves the VPN state alone until it ends. */
    @JvmField @Volatile var connectRequested: Boolean = false
    /**
     * Set from elapsedRealtime just before runConnect asks the repository to connect, so it is
     * unaffected by changes to the wall clock.
     */
    @JvmField @Volatile var connectStartedElapsed: Long = 0L
    @JvmField @Volatile var hasTunnel: Boolean = false
    /** When the screen was left (elapsedRealtime); on return a long absence rechecks the tunnel. */
    @JvmField @Volatile var lastRepairAt: Long = 0L
    /** A verification deferred while the app was in the background. */
    @JvmField @Volatile var pendingVerify: Boolean = false
    /** The tariffs and paywall of the main config, and its support settings. */
    @JvmField val optionsConfig = MutableStateFlow<OptionsConfig?>(null)
    @JvmField val supportConfig = MutableStateFlow<SupportConfig?>(null)
    /**
     * A LiveData view of the supportConfig flow through asLiveData, so it only collects while
     * someone observes it.
     */
    val serverCandidatesLive: LiveData<SupportConfig?> = supportConfig.asLiveData()

    private var watchdogJob: Job? = null
    private var pollingJob: Job? = null
    private var connectionJob: Job? = null
    /**
     * Wall-clock time at which a connect job started. onConnected treats a nonzero value as a
     * user-started connect, turns it into the elapsed milliseconds, and then zeroes it.
     */
    private var connectRequestedAt: Long = 0L
    /**
     * Keeps onConnected and onDisconnected to one call each per connection, even when the state
     * stream repeats a value.
     */
    private var isConnectedReported: Boolean = false
    /**
     * The time of the last file scan and whether it found a .conf file. Null forces the next
     * hasConfigFiles call to scan again.
     */
    private var configFilesCache: Pair<Long, Boolean>? = null
    /**
     * The current subscription request id. handleSubscriptionResponse ignores responses tagged
     * with any other id, so stale answers can't apply or delete a key.
     */
    @Volatile var activeSubId: Int = 0
    @JvmField @Volatile var isUserRetry: Boolean = false
    var pendingConnectReason: String? = null
    @Volatile var isConnectPending: Boolean = false
    var lastServerId: String? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    @Volatile var lastNetworkChangeAt: Long = 0L
    @Volatile var lastConnectedAt: Long = 0L
    @Volatile var lastVerifyAt: Long = 0L
    /**
     * The single running verification. startVerification cancels it before launching a new one,
     * and resetVerification cancels it outright.
     */
    private var verifyJob: Job? = null
    /**
     * Put back to 0 by every verification that is not a recheck. Any value above 0 makes
     * verifyTunnel show RECHECKING instead of CHECKING.
     */
    @JvmField @Volatile var recheckCount: Int = 0
    /**
     * True while repair runs its silent check. onNetworkChanged does nothing while it is set, so a
     * network change can't start a competing verification.
     */
    @JvmField @Volatile var isRepairing: Boolean = false
    @Volatile var repairRequested: Boolean = false
    @Volatile var isConnected: Boolean = false
    @Volatile var connectStartedAt: Long = 0L
    @JvmField @Volatile var pendingRecheck: Boolean = false
    @Volatile var wentBackground: Boolean = false
    @Volatile var userInitiatedCheck: Boolean = false
    /**
     * The last smart status config seen, kept in memory so getSmartStatusConfig doesn't decode the
     * prefs JSON again.
     */
    private var cachedSmartStatus: SmartStatusConfig? = null
    /**
     * A handshake older than this instant never counts as fresh. onNetworkChanged moves it to now,
     * so handshakes made before a network switch prove nothing.
     */
    @Volatile var verifyBaselineAt: Long = 0L
    @Volatile var lastTrafficAt: Long = 0L
    @Volatile var lastHandshakeAt: Long = 0L
    /**
     * The server time offset in seconds. diagnose reads it from main_cache once and reuses it
     * afterwards.
     */
    @Volatile private var serverTimeOffsetCache: Long? = null
    /**
     * finishSubVerify only acts while this is set, and it clears it, so each pending subscription
     * check reports once.
     */
    @JvmField @Volatile var subVerifyPending: Boolean = false
    /**
     * Together with lastDiagnosisKind this forms reportDiagnosis's notification cooldown. A value
     * of 0 means no notification has been sent yet.
     */
    @Volatile var lastDiagnosisNotifiedAt: Long = 0L
    /**
     * The periodic recheck loop onConnected starts. It is cancelled on every disconnect and before
     * each new start.
     */
    private var connectedJob: Job? = null

    /** Polls the engine's obfs info while connected (ObfsInfoPoller), reporting the path and port hops. */
    private var obfsInfoJob: Job? = null

    /** Where the obfs info poller's reports go (the app's event log). */
    val reporter: Context get() = context
    @Volatile var lastStatsAt: Long = 0L

    companion object {
        /** The derived values' recomputations as VpnActionCallback calls them (its kinds 2-14). */
        @JvmStatic
        fun updateCardVisibility(viewModel: VPNViewModel, target: MediatorLiveData<Boolean>) = viewModel.updateCardButtonVisible(target)

        @JvmStatic
        fun updateRetryLabel(viewModel: VPNViewModel, target: MediatorLiveData<String>) = viewModel.updateCardButtonLabel(target)

        @JvmStatic
        fun updatePrimaryStatus(viewModel: VPNViewModel, target: MediatorLiveData<Boolean>) = viewModel.updateCanConnect(target)

        /**
         * One shared decoder that ignores unknown keys, so new server fields don't break decoding
         * of cached or received JSON.
         */
        @JvmField val json: Json = Json { ignoreUnknownKeys = true }
        /**
         * Companion-level, so it survives when the view model is recreated. init refreshes again
         * after 25 s, and an unforced refresh is skipped within 30 s of it.
         */
        @JvmField @Volatile var lastRefreshAt: Long = 0L
        @JvmField @Volatile var requestInFlight: Boolean = false // concurrency guard for read/write
        /**
         * In-memory copies of the latest card content. applyMainConfig writes them, and a later
         * instance's init restores the card from them before any request.
         */
        @JvmField @Volatile var cardBtnText: String = ""
        @JvmField @Volatile var cardBtnType: String = ""
        @JvmField @Volatile var cardBtnLink: String = ""
        @JvmField @Volatile var cardBtnHidden: Boolean = false
        @JvmField @Volatile var cardSubText: String = ""
        @JvmField @Volatile var cardMainTitle: String = ""
        /**
         * Holds the last known subscription-active flag. It is seeded from SubCachePrefs
         * "has_active_sub" and updated by applyMainConfig whenever the config carries subActive.
         */
        @JvmField @Volatile var repairPending: Boolean = true
        /**
         * The last user and panel, which a new instance's init restores its server list and panel
         * from.
         */
        @JvmField @Volatile var lastSubInfo: ServiceUser? = null
        @JvmField @Volatile var lastPanel: SubPanel? = null

        /** The view model's connect and disconnect handlers, for the coroutine classes. */
        @JvmStatic
        fun onVpnConnected(viewModel: VPNViewModel, backend: String?) = viewModel.onConnected(backend)

        @JvmStatic
        fun onVpnDisconnected(viewModel: VPNViewModel, reason: String) = viewModel.onDisconnected(reason)

        /** A key config the main config carried, applied unless a newer request replaced it (see handleSubscriptionResponse). */
        /** Checks run only while the app is on screen. */
        @JvmStatic
        fun isMonitoringAllowed(): Boolean = isAppInForeground()

        @JvmStatic
        fun isAppForeground(): Boolean = isAppInForeground()

        /**
         * Without a config there is nothing to check against, so the round ends as ABORTED.
         */
        @JvmStatic
        suspend fun checkConnectionHealth(viewModel: VPNViewModel, config: SmartStatusConfig?, fresh: Boolean, forceFull: Boolean, silent: Boolean): VerifyResult =
            config?.let { viewModel.checkConnectionHealth(it, fresh, forceFull, silent) } ?: VerifyResult.ABORTED

        /**
         * Forwards a key config text to applyServerConfig, which ignores null, empty and unchanged
         * configs.
         */
        @JvmStatic
        suspend fun handleRequest(viewModel: VPNViewModel, config: String?) = viewModel.applyServerConfig(config)

        /**
         * The process counts as foreground from STARTED upward. If the lifecycle lookup throws,
         * the default of true lets checks go on.
         */
        private fun isAppInForeground(): Boolean =
            runCatching {
                ProcessLifecycleOwner.get().lifecycle.currentState >= Lifecycle.State.STARTED
            }.getOrDefault(true)

        // Keeps only https URLs, falls back when none are left
        private fun filterHttps(urls: List<String>, fallback: List<String>): List<String> {
            val https = urls.filter { it.startsWith("https://", ignoreCase = false) }
            if (https.isEmpty()) return fallback
            return https
        }
    }

    /**
     * Property initializers and init blocks run top to bottom, so anything this block reaches
     * synchronously must already be declared above it.
     */
    init {
        // Restore FAQ items from cache if available
        val prefs = context.getSharedPreferences("main_cache", Context.MODE_PRIVATE)
        // A stored FAQ list shows at once. If it fails to decode, the key is removed so the next
        // start doesn't fail the same way.
        val faqJson = prefs.getString("faq_items_storage", null)
        if (faqJson != null) {
            try {
                val items = Json { ignoreUnknownKeys = true }
                    .decodeFromString(ListSerializer(FAQItem.serializer()), faqJson)
                faqItems.value = items
            } catch (t: Throwable) {
                prefs.edit().remove("faq_items_storage").apply() // Clear corrupted cache
            }
        }

        // An empty cardSubText means no refresh has filled the companion copy in this process. In
        // that case the card comes from prefs saved within the last day, and the button fields
        // only when a button text was saved.
        if (cardSubText.isEmpty() && hasCachedCardTexts()) {
            val cardPrefs = context.getSharedPreferences("main_cache", Context.MODE_PRIVATE)
            cardSubtitle.value = cardPrefs.getString("card_sub_text", null)
            cardTitle.value = cardPrefs.getString("card_main_title", null)
            val btnText = cardPrefs.getString("card_btn_text", "") ?: ""
            if (btnText.isNotEmpty()) {
                cardButtonText.value = btnText
                cardButtonType.value = cardPrefs.getString("card_btn_type", "") ?: ""
                cardButtonLink.value = cardPrefs.getString("card_btn_link", "") ?: ""
                cardButtonHidden.value = cardPrefs.getBoolean("card_btn_hidden", false)
            }
        }

        try {
            // Falls back to the current value when the key is absent, and a failure keeps that
            // value too.
            repairPending = context.getSharedPreferences("SubCachePrefs", Context.MODE_PRIVATE)
                .getBoolean("has_active_sub", repairPending)
        } catch (t: Throwable) {
        }

        // A non-empty companion button text shows that a config was applied earlier in this
        // process. Those copies win over prefs, and isDataLoaded turns true, which lets
        // updateCanConnect return NONE.
        if (cardBtnText.isNotEmpty()) {
            cardButtonText.value = cardBtnText
            cardButtonType.value = cardBtnType
            cardButtonLink.value = cardBtnLink
            cardButtonHidden.value = cardBtnHidden
            cardSubtitle.value = cardSubText
            cardTitle.value = cardMainTitle
            activeSubscription.value = repairPending
            isDataLoaded.value = true
            val user = lastSubInfo
            if (user != null) {
                isUserActive.value = user.active
                userId.value = user.id
                serverList.value = user.servers ?: emptyList()
            }
            // A panel's server list, when present, replaces the one taken from the user above.
            val panel = lastPanel
            if (panel != null) {
                subPanel.value = panel
                val servers = panel.servers
                if (servers != null) {
                    serverList.value = servers
                }
            }
        }

        // Cached info alert is used for one day
        if (infoAlert.value == null) {
            // The alert is reused only while its save time lies between a day ago and now. A time
            // of 0 or one in the future is rejected, so the alert stays unset.
            try {
                val alertPrefs = context.getSharedPreferences("main_cache", Context.MODE_PRIVATE)
                val cachedAt = alertPrefs.getLong("info_alert_cache_at", 0L)
                val now = System.currentTimeMillis()
                if (now - 86400000L <= cachedAt && cachedAt <= now) {
                    val alertJson = alertPrefs.getString("info_alert_cache", null)
                    if (alertJson != null) {
                        infoAlert.value = json.decodeFromString(InfoAlert.serializer(), alertJson)
                    }
                }
            } catch (t: Throwable) {
            }
        }

        // A new instance has set no mainConfig value yet, so this condition holds and the refresh
        // is always forced. It still returns early while another refresh holds the in-flight flag.
        val secondsSinceRefresh = (System.currentTimeMillis() - lastRefreshAt) / 1000
        if (lastRefreshAt <= 0L || secondsSinceRefresh >= 25L || mainConfig.value == null) {
            refreshSubscriptionInfo(mainConfig.value == null)
        }
        isInitialized.value = true
        // Registered without a lifecycle owner, so it keeps receiving until onCleared removes it.
        tunnelManager.configDeletionFailed.observeForever(configDeletionObserver)
        // The tunnel check runs off the main thread, so the result is posted.
        viewModelScope.launch(Dispatchers.IO) {
            hasKey.postValue(tunnelManager.isTunnelConfigured())
        }
        pollingJob?.cancel()
        pollingJob = null
        // Observing a LiveData as a flow delivers the current value first. The initial
        // DISCONNECTED therefore calls onDisconnected, which only cancels jobs because no connect
        // has been reported yet. CONNECTING and DISCONNECTING are ignored.
        pollingJob = viewModelScope.launch(Dispatchers.IO) {
            vpnStateLive.asFlow().collect { state ->
                when (state) {
                    VPNState.CONNECTED -> onConnected(null)
                    VPNState.DISCONNECTED -> onDisconnected("state")
                    else -> Unit
                }
            }
        }

        // Setup Network Callback for instant connectivity updates
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A new default network triggers re-verification, while losing one or a capability
            // change only updates hasInternet from the VALIDATED capability.
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    onNetworkChanged()
                }

                override fun onLost(network: Network) {
                    onInternetAvailabilityChanged(hasValidatedNetwork())
                }

                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    onInternetAvailabilityChanged(
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    )
                }
            }
            // The handler makes every callback run on the main thread. That is required because
            // the handlers set LiveData values directly. If registration throws, networkCallback
            // stays null and onCleared skips unregistering.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.registerDefaultNetworkCallback(callback, Handler(Looper.getMainLooper()))
                networkCallback = callback
            } else {
                // Older releases have no handler overload, so events are posted to the main thread
                val handler = Handler(Looper.getMainLooper())
                val mainThreadCallback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        handler.post { callback.onAvailable(network) }
                    }

                    override fun onLost(network: Network) {
                        handler.post { callback.onLost(network) }
                    }

                    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                        handler.post { callback.onCapabilitiesChanged(network, capabilities) }
                    }
                }
                manager.registerDefaultNetworkCallback(mainThreadCallback)
                networkCallback = mainThreadCallback
            }
        } catch (t: Throwable) {
        }
    }

    @Volatile var isNetworkRegistered: Boolean = true
    var lastPeerSeenAt: Long = System.currentTimeMillis()

    @JvmField val protectionState = MutableLiveData(ProtectionState.NONE)
    @JvmField val protectionStateLive: MutableLiveData<ProtectionState> = protectionState

    private val diagnosisEvent = SingleLiveEvent<Diagnosis>()
    val diagnosisEventLive: SingleLiveEvent<Diagnosis> = diagnosisEvent

    private val diagnosisState: MutableState<Diagnosis?> = mutableStateOf(null)
    /** The diagnosis shown on the main screen (null: none). */
    @JvmField val diagnosisFlow: MutableState<Diagnosis?> = diagnosisState

    private val verifiedEvent = SingleLiveEvent<Any>()
    @JvmField val verifiedEventLive: SingleLiveEvent<Any> = verifiedEvent

    /**
     * Holds only "last_verified_at", which markVerified writes and resetVerification removes.
     */
    private val statusPrefs: SharedPreferences by lazy {
        context.getSharedPreferences("smart_status_prefs", Context.MODE_PRIVATE)
    }
    private val smartStatusJson: Json = Json { ignoreUnknownKeys = true }
    /**
     * Starts from ClockMonitor's current verdict. The observer registered in the next init block
     * keeps it current until onCleared removes the observer.
     */
    private var clockMisconfigured: Boolean = ClockMonitor.isClockWrong
    private val clockObserver = Observer<Boolean> { wrong -> clockMisconfigured = wrong }

    init {
        ClockMonitor.clockState.observeForever(clockObserver)
    }

    private val subVerifyResult = SingleLiveEvent<SubVerifyResult>()
    val subVerifyResultLive: SingleLiveEvent<SubVerifyResult> = subVerifyResult

    /**
     * The kind of the last diagnosis notification: -1 before the first one, 0 for OUR_SIDE and 1
     * for every other diagnosis.
     */
    @Volatile private var lastDiagnosisKind: Int = -1

    /**
     * Repeatedly reads tunnel statistics until handshake and traffic confirm the tunnel works,
     * the time window runs out or the VPN is no longer connected.
     */
    private suspend fun verifyTunnel(
        config: SmartStatusConfig,
        initial: Boolean,
        silent: Boolean,
        refreshing: Boolean
    ): VerifyResult {
        // startVerification passes recentlyVerified as silent. An automatic reconnect that was
        // checked recently therefore shows no checking state, and repair uses silent to keep
        // REPAIRING on screen.
        if (!silent) {
            protectionState.postValue(
                if (refreshing) ProtectionState.REFRESHING
                else if (recheckCount > 0) ProtectionState.RECHECKING
                else ProtectionState.CHECKING
            )
        }
        val startedAt = System.currentTimeMillis()
        // Only the first check gets the grace time. With initialGraceMs 1200 and verifyWindowMs
        // 5000, the first check may poll for 6200 ms and a recheck for 5000 ms.
        val deadline = (if (initial) config.initialGraceMs else 0L) + startedAt + config.verifyWindowMs
        // routing_mode.txt holds an integer. A missing or unreadable file counts as mode 0.
        val routingMode = runCatching {
            File(context.filesDir, "routing_mode.txt").readText().trim().toInt()
        }.getOrDefault(0)
        // Only in the listed routing modes does a first check also require received bytes. In the
        // others a fresh handshake alone is enough.
        val requireRx = config.requireRxModes.contains(routingMode)
        var lastHandshake = 0L
        var rx = 0L
        // -1 means no baseline has been taken yet. The first reading that lists at least one peer
        // sets both counters.
        var baselineRx = -1L
        var baselineTx = -1L
        var tx = 0L

        // The handshake must be newer than both the allowed age before the start and
        // verifyBaselineAt. For example, a start at 100000 with a 10000 ms age allows handshakes
        // from 90000, or later if the baseline is later.
        fun isHandshakeFresh(): Boolean =
            lastHandshake > 0L && lastHandshake >= maxOf(
                startedAt - (if (initial) config.initialHandshakeMaxAgeMs else config.handshakeMaxAgeMs),
                verifyBaselineAt
            )

        // Nothing is logged while the state is already PROBLEM, so repeated failing rounds don't
        // flood the event log.
        fun logVerifyFail(handshake: String) {
            if (protectionState.value != ProtectionState.PROBLEM) {
                EventLogger.log(
                    context,
                    "vpn_verify_fail",
                    (if (initial) "" else "recheck ") + "hs=" + handshake + " rx=" + rx
                )
            }
        }

        while (coroutineContext.isActive && System.currentTimeMillis() < deadline) {
            if (!isAppInForeground()) {
                wentBackground = true
            }
            if (vpnState.value != VPNState.CONNECTED) {
                return VerifyResult.ABORTED
            }
            // Only the first tunnel is checked. Once no tunnel exists the round ends as ABORTED.
            val tunnel = tunnelManager.getTunnels().firstOrNull() ?: return VerifyResult.ABORTED
            // A failed statistics read leaves the previous values in place, and the loop simply
            // polls again.
            val statistics = runCatching { tunnelManager.getTunnelStatistics(tunnel) }.getOrNull()
            if (statistics != null) {
                // Only the newest handshake across all peers counts. With no peers, or no
                // handshake yet, the value is 0.
                lastHandshake = statistics.peers()
                    .mapNotNull { statistics.peer(it)?.latestHandshakeEpochMillis() }
                    .maxOrNull() ?: 0L
                rx = statistics.totalRx()
                tx = statistics.totalTx()
                if (baselineRx < 0L && statistics.peers().isNotEmpty()) {
                    baselineRx = rx
                    baselineTx = tx
                }
                // Counters went backwards, the tunnel was restarted
                if (baselineRx >= 0L && (rx < baselineRx || tx < baselineTx)) {
                    baselineTx = tx
                    baselineRx = rx
                }
                if (lastHandshake > 0L) {
                    lastHandshakeAt = lastHandshake
                }
            }
            // A first check compares total received bytes, while a recheck compares growth since
            // the baseline. With minRxBytes 400 and a baseline of 5000, a recheck passes once rx
            // reaches 5400.
            if (initial) {
                if (isHandshakeFresh() && (!requireRx || rx >= config.minRxBytes)) {
                    return VerifyResult.VERIFIED
                }
            } else if (baselineRx >= 0L && rx - baselineRx >= config.minRxBytes) {
                return VerifyResult.VERIFIED
            }
            // During a refresh, a tunnel that has sent under minRxBytes since the baseline gives
            // no traffic to judge. After txOnlyGraceMs, a fresh handshake on a validated network
            // is accepted instead.
            if (refreshing && !initial && baselineTx >= 0L &&
                System.currentTimeMillis() - startedAt >= config.txOnlyGraceMs &&
                tx - baselineTx < config.minRxBytes &&
                isHandshakeFresh() && hasValidatedNetwork()
            ) {
                return VerifyResult.VERIFIED
            }
            // With no handshake at all by initialGraceMs + noHandshakeTimeoutMs (1200 + 2500 =
            // 3700 ms in this example), the first check stops waiting and fails early. A timeout
            // of 0 turns this off.
            if (initial && config.noHandshakeTimeoutMs > 0L && lastHandshake == 0L &&
                System.currentTimeMillis() >= config.initialGraceMs + startedAt + config.noHandshakeTimeoutMs
            ) {
                break
            }
            delay(config.pollIntervalMs)
        }

        // A cancelled round reports ABORTED without logging, so the caller leaves the protection
        // state alone.
        if (!coroutineContext.isActive) {
            return VerifyResult.ABORTED
        }
        // The handshake state is written to the failure log as fresh, stale or none.
        val handshake = if (isHandshakeFresh()) "fresh" else if (lastHandshake > 0L) "stale" else "none"
        // Rechecks decide by traffic growth. Enough rx means verified. An idle tunnel needs a
        // fresh handshake and a validated network, and a little rx needs a fresh handshake.
        // Otherwise INCONCLUSIVE, and only sending without receiving is FAILED.
        if (!initial) {
            val txDelta = if (baselineTx >= 0L) tx - baselineTx else 0L
            val rxDelta = if (baselineRx >= 0L) rx - baselineRx else 0L
            return when {
                rxDelta >= config.minRxBytes -> VerifyResult.VERIFIED
                // For example, with minRxBytes 400, txDelta 2000 and rxDelta 0, the first two
                // branches fail, rxDelta is not above 0, and the result is FAILED.
                txDelta < config.minRxBytes ->
                    if (isHandshakeFresh() && hasValidatedNetwork()) VerifyResult.VERIFIED else VerifyResult.INCONCLUSIVE
                rxDelta > 0L ->
                    if (isHandshakeFresh()) VerifyResult.VERIFIED else VerifyResult.INCONCLUSIVE
                else -> {
                    logVerifyFail(handshake)
                    VerifyResult.FAILED
                }
            }
        }
        // A first check that saw a fresh handshake but too little rx returns FAILED_RX. Only a
        // plain FAILED triggers repair in startVerification.
        logVerifyFail(handshake)
        return if (isHandshakeFresh()) VerifyResult.FAILED_RX else VerifyResult.FAILED
    }

    /**
     * Runs a silent first-connect check while showing REPAIRING, and counts only VERIFIED as
     * repaired. Any other exception gives false, and the flags are cleared in every case.
     */
    private suspend fun repair(config: SmartStatusConfig): Boolean {
        isRepairing = true
        protectionState.postValue(ProtectionState.REPAIRING)
        return try {
            // Under NonCancellable the check runs to its own deadline even if the launching
            // verification job is cancelled.
            withContext(NonCancellable) {
                verifyTunnel(config, initial = true, silent = true, refreshing = false) == VerifyResult.VERIFIED
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            false
        } finally {
            isRepairing = false
            repairRequested = false
        }
    }

    /**
     * A negative time means XrayBackend has done no watchdog repair, so there is no wait.
     */
    fun getWatchdogRemainingMs(): Long {
        val lastRepair = XrayBackend.lastWatchdogRepairElapsedMs()
        if (lastRepair >= 0L) {
            // Repair für 35 sekunden blockiert
            val remaining = lastRepair + 35000L - SystemClock.elapsedRealtime()
            if (remaining >= 0L) return remaining
        }
        return 0L
    }

    /**
     * While an API error is shown, the label is a fixed text instead of the server's button text.
     * A missing button text gives "".
     */
    private fun updateCardButtonLabel(target: MediatorLiveData<String>) {
        val apiError = hasApiError.value ?: false
        val label = cardButtonText.value
        target.value = if (apiError) "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c" else label ?: ""
    }

    /**
     * Returns at once while a check is running. Only ApiException is turned into an error message,
     * and isKeyChecking is lowered in every case.
     */
    fun checkKey() {
        if (isKeyChecking.value == true) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            isKeyChecking.postValue(true)
            try {
                val response = apiService.getMainConfig()
                handleSubscriptionResponse(response, null)
            } catch (e: ApiException) {
                // extractErrorTexts returns null unless both title and message are non-blank. In
                // that case the message is "", and setErrorMessage picks its text from the code
                // alone.
                val message = extractErrorTexts(e)?.second ?: ""
                withContext(Dispatchers.Main) { setErrorMessage(message, errorCodeFor(e)) }
            } finally {
                isKeyChecking.postValue(false)
            }
        }
    }

    /**
     * Reduces the loading, key and network flags to the first reason that blocks a connect.
     * canConnect is true only when that reason is NONE.
     */
    private fun updateCanConnect(target: MediatorLiveData<Boolean>) {
        val keyChecking = isKeyChecking.value ?: false
        val serverChanging = isServerChanging.value ?: false
        val loading = isConfigLoading.value ?: false
        val dataLoaded = isDataLoaded.value ?: false
        val apiError = hasApiError.value ?: false
        val keyReady = hasKey.value ?: false
        val state = vpnState.value ?: VPNState.DISCONNECTED
        val internetAvailable = hasInternet.value ?: true
        // The order decides. A server change blocks even with config files present, and config
        // files allow a connect even offline. With no files, DISCONNECTED, no key check, no key,
        // no data and no internet, the result is NO_INTERNET.
        val blocker = when {
            serverChanging -> ConnectBlocker.SERVER_CHANGE
            hasConfigFiles() -> ConnectBlocker.NONE
            state == VPNState.CONNECTING || state == VPNState.CONNECTED || state == VPNState.DISCONNECTING ->
                ConnectBlocker.NONE
            keyChecking -> ConnectBlocker.GETTING_KEY
            keyReady -> ConnectBlocker.NONE
            dataLoaded -> ConnectBlocker.NONE
            !internetAvailable -> ConnectBlocker.NO_INTERNET
            loading -> ConnectBlocker.LOADING
            apiError -> ConnectBlocker.API_ERROR
            else -> ConnectBlocker.LOADING
        }
        // primaryStatus is written only when the blocker changes, so its observers don't see
        // repeated equal values.
        target.value = blocker == ConnectBlocker.NONE
        if (primaryStatus.value != blocker) {
            primaryStatus.value = blocker
        }
    }

    /**
     * An API error always shows the button so it can offer a retry. Otherwise the hidden flag
     * wins, and an empty text hides the button.
     */
    private fun updateCardButtonVisible(target: MediatorLiveData<Boolean>) {
        val apiError = hasApiError.value ?: false
        val hidden = cardButtonHidden.value ?: false
        val label = cardButtonText.value ?: ""
        target.value = if (apiError) true else if (hidden) false else label.isNotEmpty()
    }

    /**
     * Runs once per connection. It records the first connect, starts traffic and obfs polling and
     * the periodic rechecks, and then starts verification.
     */
    private fun onConnected(backend: String?) {
        if (isConnectedReported) {
            return
        }
        isConnectedReported = true
        // Only connects that went through startConnection or connectWithConfig set
        // connectRequestedAt. A tunnel that comes up by another path counts as automatic.
        val userInitiated = connectRequestedAt > 0L
        if (userInitiated) {
            try {
                context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit()
                    .putBoolean("has_connected_once", true).apply()
            } catch (t: Throwable) {
            }
        }
        // The rating tracker is fed only when no enabled smart status config exists.
        if (userInitiated && getSmartStatusConfig() == null) {
            try {
                RatingPrompt(context).track(1, 0)
            } catch (t: Throwable) {
            }
        }
        // Measured before connectRequestedAt is zeroed on the next line, so that value is still
        // the start of this connect.
        val elapsedMs: Long? = if (connectRequestedAt > 0L) System.currentTimeMillis() - connectRequestedAt else null
        connectRequestedAt = 0L
        EventLogger.log(context, "vpn_connected", null)
        // The first seconds' traffic goes to the event log ("vpn_traffic").
        viewModelScope.launch { TrafficPoller(this@VPNViewModel).poll() }
        viewModelScope.launch(Dispatchers.IO) {
            lastConnectedAt = System.currentTimeMillis()
        }
        obfsInfoJob?.cancel()
        obfsInfoJob = ObfsInfoPolling.start(viewModelScope, this)
        connectedJob?.cancel()
        // periodicCheckMs is 0 when turned off and at least 10000 otherwise, after
        // getSmartStatusConfig's clamping. Each period calls recheckStatus on the main thread
        // until a disconnect cancels the job.
        connectedJob = viewModelScope.launch(Dispatchers.IO) {
            val config = getSmartStatusConfig() ?: return@launch
            if (config.periodicCheckMs <= 0L) return@launch
            while (isActive) {
                delay(config.periodicCheckMs)
                withContext(Dispatchers.Main) { recheckStatus() }
            }
        }
        val currentServer = serverName.value
        buildMap<String, String> {
            if (currentServer != null) put("server", currentServer)
            if (backend != null) put("backend", backend)
            if (elapsedMs != null) put("ms", elapsedMs.toString())
        }
        // A recent successful check lets an automatic reconnect skip the visible checking state
        val recentlyVerified = if (!userInitiated) {
            val config = getSmartStatusConfig()
            // For example, with verifiedCacheMs 86400000, a check saved two hours ago counts as
            // recent. A negative age, from a clock set back, or a missing or failed read counts as
            // not recent.
            if (config != null && config.verifiedCacheMs > 0L) {
                runCatching {
                    val verifiedAt = statusPrefs.getLong("last_verified_at", 0L)
                    if (verifiedAt > 0L) {
                        val age = System.currentTimeMillis() - verifiedAt
                        age in 0L..config.verifiedCacheMs
                    } else {
                        false
                    }
                }.getOrDefault(false)
            } else {
                false
            }
        } else {
            false
        }
        // A user-started connect is checked with the first-connect rules. Automatic ones use the
        // recheck rules, and a recent pass makes that check silent.
        startVerification(userInitiated, initial = userInitiated, recentlyVerified = recentlyVerified)
    }

    /**
     * Periodic and obfs polling stop on every disconnect, but the disconnect is logged only if a
     * connect was reported before.
     */
    private fun onDisconnected(reason: String) {
        connectedJob?.cancel()
        connectedJob = null
        obfsInfoJob?.cancel()
        obfsInfoJob = null
        // Without this guard, the initial DISCONNECTED from the state stream would log a
        // disconnect that never happened.
        if (!isConnectedReported) {
            return
        }
        isConnectedReported = false
        buildMap<String, String> { put("reason", reason) }
        EventLogger.log(context, "vpn_disconnected", null)
    }

    /**
     * The listed HTTP codes come first, then the error body's own code. For example, 500 with no
     * body code gives "HTTP_500".
     */
    private fun errorCodeFor(error: ApiException): String {
        return when (error.code) {
            400 -> "BAD_REQUEST"
            401 -> "UNAUTHORIZED"
            403 -> "FORBIDDEN"
            429 -> "RATE_LIMIT"
            503 -> "SERVER_OVERLOAD"
            else -> error.error.code ?: "HTTP_${error.code}"
        }
    }

    /**
     * Applies a key config text to the first tunnel. The VPN reconnects with it when on, and the
     * stored config is replaced silently when off.
     */
    private suspend fun applyServerConfig(configText: String?) {
        if (configText == null) {
            return
        }
        try {
            // Nothing happens for an empty text, during a server change, or without a tunnel, so a
            // refresh can't disturb an ongoing change.
            if (configText.isEmpty() || isServerChanging.value == true) {
                return
            }
            val tunnels = tunnelManager.getTunnels()
            if (tunnels.isEmpty()) {
                return
            }
            val tunnel = tunnels.first()
            val currentConfig = tunnel.getConfigAsync()
            // Both configs are compared after parsing, so a text that parses to the current config
            // causes no reconnect. Parse errors end up in the catch below.
            val newConfig = Config.parse(ByteArrayInputStream(configText.toByteArray(Charsets.UTF_8)))
            if (currentConfig == newConfig) {
                return
            }
            ConfigUtils.serverLabel(currentConfig)
            val serverLabel = ConfigUtils.serverLabel(newConfig)
            // The state is read on the main thread before choosing between a reconnect and a
            // silent replacement.
            val vpnOn = withContext(Dispatchers.Main) { vpnState.value == VPNState.CONNECTED }
            EventLogger.log(context, "server_change", "key_ip vpn=" + (if (vpnOn) "on" else "off"))
            if (vpnOn) {
                switchServerConfig(configText, serverLabel)
                return
            }
            replaceConfig(newConfig)
            Log.d("VPNViewModel", "[ConfigChange] \u2705 Config replaced silently (VPN off)")
        } catch (e: Exception) {
            Log.e("VPNViewModel", "[ConfigChange] Config could not be applied", e)
        }
    }

    /**
     * Suspends until removeConfig's callback reports whether it removed the config. The callback
     * must fire exactly once: without it the caller waits forever, and a second resume throws.
     */
    private suspend fun removeTunnelConfig(): Boolean = suspendCancellableCoroutine { continuation ->
        tunnelManager.removeConfig { removed -> continuation.resume(removed) }
    }

    /**
     * Acts only on a real change. Getting internet back while on screen forces a refresh, so an
     * earlier load failure can recover.
     */
    private fun onInternetAvailabilityChanged(available: Boolean) {
        if (hasInternet.value != available) {
            hasInternet.value = available
            if (available && isAppInForeground()) {
                refreshSubscriptionInfo(true)
            }
        }
    }

    /**
     * Runs on a new default network and starts a recheck of a connected tunnel. Nothing happens
     * while repair runs or when smart status is off.
     */
    private fun onNetworkChanged() {
        if (!isRepairing) {
            // Moving the baseline to now makes handshakes from the old network stale for
            // isHandshakeFresh.
            verifyBaselineAt = System.currentTimeMillis()
            if (vpnState.value == VPNState.CONNECTED &&
                protectionState.value != ProtectionState.REPAIRING &&
                getSmartStatusConfig() != null
            ) {
                // In the background the recheck is only noted in pendingRecheck, and not run.
                if (!isAppInForeground()) {
                    pendingRecheck = true
                    return
                }
                // A tunnel already judged PROTECTED or PROBLEM is rechecked with the refresh
                // rules, which also accept a quiet tunnel with a fresh handshake.
                startVerification(
                    userInitiated = false,
                    isRecheck = true,
                    initial = false,
                    refreshing = protectionState.value == ProtectionState.PROTECTED ||
                        protectionState.value == ProtectionState.PROBLEM
                )
            }
        }
    }

    /**
     * The saved time lets onConnected treat a later automatic reconnect as recently verified.
     * Write failures are ignored.
     */
    private fun markVerified() {
        try {
            statusPrefs.edit().putLong("last_verified_at", System.currentTimeMillis()).apply()
        } catch (t: Throwable) {
        }
    }

    // Probes domestic and foreign hosts to find out where the connection problem is
    private suspend fun diagnose(config: SmartStatusConfig): Triple<Diagnosis, Boolean, Boolean> {
        // Both probe sets run in parallel, so the wait is about the longer of the two timeouts,
        // not their sum.
        val (domesticReachable, foreignReachable) = coroutineScope {
            val domestic = async { vpnRepository.isAnyReachable(config.domesticProbeUrls, config.probeTimeoutMs) }
            val foreign = async { vpnRepository.isAnyReachable(config.foreignProbeUrls, config.probeTimeoutMs) }
            Pair(domestic.await(), foreign.await())
        }
        // Nothing reachable gives NO_INTERNET, and only domestic hosts reachable gives WHITELIST.
        // Reaching foreign hosts gives OUR_SIDE whatever the domestic result.
        var diagnosis = when {
            !domesticReachable && !foreignReachable -> Diagnosis.NO_INTERNET
            domesticReachable && !foreignReachable -> Diagnosis.WHITELIST
            else -> Diagnosis.OUR_SIDE
        }
        // OUR_SIDE can become SUB_EXPIRED once the subscription end has passed, but only when the
        // config asks for the expiry check.
        if (diagnosis == Diagnosis.OUR_SIDE && config.checkSubExpiry) {
            // The expiry comes from the live main config first, then the panel, then the stored
            // timestamp. A stored 0 means no expiry is known.
            val expiresAt: Long? = mainConfig.value?.expiresAt ?: subPanel.value?.expiresAt
                ?: runCatching {
                    context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
                        .getLong("sub_card_last_expire_ts", 0L)
                }.getOrDefault(0L).takeIf { it > 0L }
            if (expiresAt != null) {
                // The stored server offset corrects the device clock, so a wrong clock doesn't
                // decide expiry. It is read once and kept in serverTimeOffsetCache.
                val offsetSec = serverTimeOffsetCache ?: runCatching {
                    context.getSharedPreferences("main_cache", Context.MODE_PRIVATE)
                        .getLong("server_time_offset_sec", 0L)
                }.getOrDefault(0L).also { serverTimeOffsetCache = it }
                // Seconds, like expiresAt. For example, with an offset of -120 and a device time
                // of 1000000 s, nowSec is 999880.
                val nowSec = System.currentTimeMillis() / 1000 + offsetSec
                if (nowSec >= expiresAt) {
                    val active: Boolean? = mainConfig.value?.subActive
                        ?: subPanel.value?.status?.let { it == "active_recurring" || it == "active_manual" }
                    // An inactive or unknown subscription is expired at once. An active one only
                    // after the grace hours: expiresAt 1000000 with 24 h stays OUR_SIDE until
                    // 1086400.
                    if (active != true || nowSec >= config.subExpiryGraceHours.toLong() * 3600 + expiresAt) {
                        diagnosis = Diagnosis.SUB_EXPIRED
                    }
                }
            }
        }
        return Triple(diagnosis, domesticReachable, foreignReachable)
    }

    /**
     * Always shows PROBLEM. It logs and records the verdict only when it changes, and notifies
     * subject to the per-diagnosis flags and a cooldown.
     */
    private fun reportDiagnosis(
        diagnosis: Diagnosis,
        domesticReachable: Boolean,
        foreignReachable: Boolean,
        config: SmartStatusConfig
    ) {
        // Compared before the state is overwritten on the next line. Otherwise every report would
        // look unchanged.
        val unchanged = diagnosis == diagnosisState.value
        diagnosisState.value = diagnosis
        protectionState.postValue(ProtectionState.PROBLEM)
        if (!unchanged) {
            val name = when (diagnosis) {
                Diagnosis.OUR_SIDE -> "our_side"
                Diagnosis.WHITELIST -> "whitelist"
                Diagnosis.NO_INTERNET -> "no_internet"
                Diagnosis.SUB_EXPIRED -> "sub_expired"
            }
            val note = "$name ru=$domesticReachable foreign=$foreignReachable"
            EventLogger.log(context, "vpn_diagnosis", note)
            // The verdict goes to the diagnostics too (LogAction's verdict kind).
            app.core.Diagnostics.runDiagnostic(app.core.LogAction(note, 3))
        }
        // Each diagnosis has its own switch in the config. A switched-off one still shows PROBLEM
        // but posts no event.
        val notify = when (diagnosis) {
            Diagnosis.OUR_SIDE -> config.notifyOurSide
            Diagnosis.WHITELIST -> config.notifyWhitelist
            Diagnosis.NO_INTERNET -> config.notifyNoInternet
            Diagnosis.SUB_EXPIRED -> config.notifySubExpired
        }
        if (notify) {
            val now = System.currentTimeMillis()
            // All diagnoses except OUR_SIDE share kind 1. With a 300000 ms cooldown, WHITELIST
            // after NO_INTERNET 100 s earlier stays silent, while OUR_SIDE after either is posted
            // at once.
            val kind = if (diagnosis != Diagnosis.OUR_SIDE) 1 else 0
            if (lastDiagnosisNotifiedAt == 0L || kind != lastDiagnosisKind ||
                now - lastDiagnosisNotifiedAt >= config.diagnosisCooldownMs
            ) {
                lastDiagnosisNotifiedAt = now
                lastDiagnosisKind = kind
                diagnosisEvent.postValue(diagnosis)
            }
        }
    }

    /**
     * Only the first tunnel gets the config. Without a tunnel nothing happens.
     */
    private suspend fun replaceConfig(config: Config) {
        withContext(Dispatchers.IO) {
            tunnelManager.getTunnels().firstOrNull()?.setConfigAsync(config)
        }
    }

    /**
     * Returns a title and message only when both are non-blank. Otherwise it returns null and
     * callers fall back to their own texts.
     */
    private fun extractErrorTexts(error: ApiException): Pair<String, String>? {
        val title = error.error.title?.takeUnless { it.isBlank() } ?: return null
        val message = error.error.message?.takeUnless { it.isBlank() } ?: return null
        return Pair(title, message)
    }

    fun cancelWatchdog() {
        watchdogJob?.cancel()
        watchdogJob = null
    }

    /**
     * The flag is cleared in invokeOnCompletion, so a failed or cancelled switch also frees it. A
     * call made while a switch runs is ignored.
     */
    fun switchServer(desiredServer: String) {
        // Prevent rapid switching
        if (!switchInProgress.compareAndSet(false, true)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            lastServerId = desiredServer
            // "" asks for no particular server: the key status names none, so the label shows the current key's.
            onMain(VpnStateCoroutine(desiredServer.ifEmpty { null }, this@VPNViewModel, null, 0))
        }.invokeOnCompletion { switchInProgress.set(false) }
    }

    /**
     * A key config without a "del" action is applied. A response with no key config, or with
     * "del", removes the stored tunnel config. Both apply only when requestId is null or matches
     * activeSubId, and errors are swallowed.
     */
    suspend fun handleSubscriptionResponse(response: APIResponse, requestId: Int?) {
        try {
            val data = response.data
            val keyConfig = data?.keyConfig
            val keyAction = data?.keyAction
            // The config is applied in its own coroutine, and the request id is checked again
            // there, because activeSubId may change before it runs.
            if (!keyConfig.isNullOrEmpty() && keyAction != "del") {
                viewModelScope.launch(Dispatchers.IO) {
                    if (requestId == null || requestId == activeSubId) {
                        applyServerConfig(keyConfig)
                    }
                }
                return
            }
            // With no tunnel configured there is nothing to remove, so the deletion path ends
            // here.
            if (!tunnelManager.isTunnelConfigured()) {
                Log.d("VPNViewModel", "[SubDel] No config to delete (already deleted or never existed)")
                return
            }
            // A response to an older request can't delete a config that a newer request may have
            // installed.
            if (requestId != null && requestId != activeSubId) {
                return
            }
            reloadAfterDelete(requestId)
        } catch (e: Exception) {
        }
    }

    /**
     * A new connect cancels any connect still running, so only the latest request reaches
     * runConnect.
     */
    fun startConnection() {
        isConnected = false
        connectionJob?.cancel()
        connectionJob = viewModelScope.launch(Dispatchers.IO) {
            connectRequestedAt = System.currentTimeMillis()
            runConnect(null)
        }
    }

    private fun connectWithConfig(config: String) {
        isConnected = false
        connectionJob?.cancel()
        connectionJob = viewModelScope.launch(Dispatchers.IO) {
            connectRequestedAt = System.currentTimeMillis()
            runConnect(config)
        }
    }

    /**
     * Verification is reset before the tunnel goes down, so no check reports on a tunnel that is
     * closing.
     */
    fun disconnect(serverName: String) {
        resetVerification()
        isConnected = true
        connectStartedAt = SystemClock.elapsedRealtime()
        // Runs in the application scope, so the disconnect completes even if this view model is
        // cleared meanwhile.
        Application.get().applicationScope.launch(Dispatchers.IO) {
            runDisconnect(serverName)
        }
    }

    /**
     * Turns an error code into one of the fixed texts, then shows it and puts the VPN switch back
     * to off. It sets LiveData values directly, so it must run on the main thread.
     */
    fun setErrorMessage(message: String, loggerTag: String) {
        ErrorTracker.track(loggerTag)
        // SERVER_ERROR shows the server's message unchanged. Any other unknown code is matched
        // against keywords in the message, with a general text as the fallback.
        val text = when (loggerTag) {
            "PARSE_ERROR" -> "\u041e\u0448\u0438\u0431\u043a\u0430 \u043e\u0431\u0440\u0430\u0431\u043e\u0442\u043a\u0438 \u0434\u0430\u043d\u043d\u044b\u0445 \u043e\u0442 \u0441\u0435\u0440\u0432\u0435\u0440\u0430"
            "UNAUTHORIZED" -> "\u041e\u0448\u0438\u0431\u043a\u0430 \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u0438. \u041f\u0435\u0440\u0435\u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430."
            "SERVER_OVERLOAD" -> "\u0421\u0435\u0440\u0432\u0435\u0440 \u043f\u0435\u0440\u0435\u0433\u0440\u0443\u0436\u0435\u043d. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0447\u0435\u0440\u0435\u0437 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u043c\u0438\u043d\u0443\u0442."
            "BAD_REQUEST" -> "\u041e\u0448\u0438\u0431\u043a\u0430 \u0437\u0430\u043f\u0440\u043e\u0441\u0430. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430 \u0438\u043b\u0438 \u043e\u0431\u0440\u0430\u0442\u0438\u0442\u0435\u0441\u044c \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443."
            "NETWORK_ERROR" -> "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u043f\u044b\u0442\u043a\u0443"
            "TIMEOUT" -> "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u043f\u044b\u0442\u043a\u0443"
            "RATE_LIMIT" -> "\u0421\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432. \u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u043e\u0434\u043e\u0436\u0434\u0438\u0442\u0435 \u043d\u0435\u043c\u043d\u043e\u0433\u043e \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430."
            "FORBIDDEN" -> "\u041e\u0448\u0438\u0431\u043a\u0430 \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u0438. \u041f\u0435\u0440\u0435\u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430."
            "NO_KEY_DATA" -> "\u0421\u0435\u0440\u0432\u0435\u0440 \u043d\u0435 \u043f\u0440\u0435\u0434\u043e\u0441\u0442\u0430\u0432\u0438\u043b \u043a\u043e\u043d\u0444\u0438\u0433\u0443\u0440\u0430\u0446\u0438\u044e VPN"
            "SERVER_ERROR" -> message
            else -> when {
                message.contains("timeout", ignoreCase = true) ||
                    message.contains("\u0432\u0440\u0435\u043c\u044f \u043e\u0436\u0438\u0434\u0430\u043d\u0438\u044f", ignoreCase = true) ->
                    "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u043f\u044b\u0442\u043a\u0443"
                message.contains("\u043d\u0435 \u043f\u0440\u0435\u0434\u043e\u0441\u0442\u0430\u0432\u0438\u043b", ignoreCase = true) ->
                    "\u0421\u0435\u0440\u0432\u0435\u0440 \u043d\u0435 \u043f\u0440\u0435\u0434\u043e\u0441\u0442\u0430\u0432\u0438\u043b \u043a\u043e\u043d\u0444\u0438\u0433\u0443\u0440\u0430\u0446\u0438\u044e VPN"
                message.contains("\u043f\u0435\u0440\u0435\u0433\u0440\u0443\u0436\u0435\u043d", ignoreCase = true) ||
                    message.contains("overload", ignoreCase = true) ->
                    "\u0421\u0435\u0440\u0432\u0435\u0440 \u043f\u0435\u0440\u0435\u0433\u0440\u0443\u0436\u0435\u043d. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0447\u0435\u0440\u0435\u0437 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u043c\u0438\u043d\u0443\u0442."
                else ->
                    "\u041f\u0440\u043e\u0438\u0437\u043e\u0448\u043b\u0430 \u043e\u0448\u0438\u0431\u043a\u0430. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430 \u0438\u043b\u0438 \u043e\u0431\u0440\u0430\u0442\u0438\u0442\u0435\u0441\u044c \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443."
            }
        }
        // Any error ends the switch and shows the VPN as disconnected, whatever the error was.
        errorMessage.value = text
        hasError.value = true
        isSwitching.value = false
        vpnState.value = VPNState.DISCONNECTED
    }

    /**
     * Reports a failed subscription check and marks the data as not loaded with an API error. The
     * card shows a failure text only when no usable data is already on screen.
     */
    fun onLoadFailed() {
        finishSubVerify(false)
        // Cached data counts only with both a key or config file and some card text, in memory or
        // saved within the last day.
        val hasData = (hasKey.value == true || hasConfigFiles()) &&
            (cardSubText.isNotEmpty() || hasCachedCardTexts())
        val internetAvailable = hasInternet.value ?: true
        // The subtitle names the first cause found: no internet, then a wrong device clock, then
        // the server.
        if (!hasData) {
            cardTitle.value = "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0434\u0430\u043d\u043d\u044b\u0435"
            cardSubtitle.value = if (!internetAvailable) {
                "\u041d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 Wi\u2011Fi \u0438\u043b\u0438 \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435 \u0438 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c\u00bb."
            } else if (ClockMonitor.isClockWrong) {
                "\u041d\u0430 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0435 \u043d\u0435\u0432\u0435\u0440\u043d\u044b\u0435 \u0434\u0430\u0442\u0430 \u0438 \u0432\u0440\u0435\u043c\u044f. \u041e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0430 \u2192 \u00ab\u0414\u0430\u0442\u0430 \u0438 \u0432\u0440\u0435\u043c\u044f\u00bb, \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u043e\u0435 \u0432\u0440\u0435\u043c\u044f \u0438 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c\u00bb."
            } else {
                "\u0421\u0435\u0440\u0432\u0435\u0440 \u043d\u0435 \u043e\u0442\u0432\u0435\u0447\u0430\u0435\u0442. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0434\u0440\u0443\u0433\u0443\u044e \u0441\u0435\u0442\u044c \u0438\u043b\u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u0447\u0443\u0442\u044c \u043f\u043e\u0437\u0436\u0435. \u0415\u0441\u043b\u0438 \u043d\u0435 \u043f\u043e\u043c\u043e\u0433\u0430\u0435\u0442, \u043d\u0430\u043f\u0438\u0448\u0438\u0442\u0435 \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443."
            }
            hasError.value = true
        }
        // Only a retry the user asked for gets a toast, and the flag is cleared so the next
        // automatic failure stays quiet.
        if (isUserRetry) {
            isUserRetry = false
            val text = if (!internetAvailable) {
                "\u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0430 \u0432\u0441\u0451 \u0435\u0449\u0451 \u043d\u0435\u0442"
            } else if (ClockMonitor.isClockWrong) {
                "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0434\u0430\u0442\u0443 \u0438 \u0432\u0440\u0435\u043c\u044f \u043d\u0430 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0435"
            } else {
                "\u0421\u0435\u0440\u0432\u0435\u0440 \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b \u2014 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437"
            }
            ToastBus.events.tryEmit(ToastMessage(62, 2200L, null, text))
        }
        // These two flags switch the button label to the error text and feed the loading and API
        // error blockers in updateCanConnect.
        isDataLoaded.value = false
        hasApiError.value = true
    }

    /**
     * Turning on is refused with the current blocker, or started through startConnection. Turning
     * off cancels any pending connect and disconnects.
     */
    fun toggleVpn(enable: Boolean) {
        val blocker = primaryStatus.value ?: ConnectBlocker.NONE
        // A refused connect flips the switch back and posts the blocker once for the screen.
        if (enable && blocker != ConnectBlocker.NONE) {
            isSwitching.value = false
            blockerEvent.value = blocker
            return
        }
        if (enable) {
            viewModelScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) { startConnection() }
            }
            return
        }
        // Cancelling first stops a connect still in progress from bringing the tunnel up after the
        // disconnect.
        connectionJob?.cancel()
        connectionJob = null
        disconnect("user")
    }

    /**
     * Clears every sign of a pending connect so the switch shows off again.
     */
    fun onPermissionDenied() {
        ErrorTracker.track("permission_denied")
        isSwitching.value = false
        vpnState.value = VPNState.DISCONNECTED
        pendingConnectReason = null
        isConnectPending = false
        primaryButton.value = false
    }

    // Cached card texts are used for one day
    fun hasCachedCardTexts(): Boolean {
        val prefs = context.getSharedPreferences("main_cache", Context.MODE_PRIVATE)
        val savedAt = prefs.getLong("card_texts_ts", 0L)
        // A save time of 0 counts as never saved. A text saved 23 hours ago passes if it is
        // non-empty.
        if (savedAt != 0L && System.currentTimeMillis() - savedAt <= 86400000L) {
            return !prefs.getString("card_sub_text", null).isNullOrEmpty()
        }
        return false
    }

    /**
     * Reports whether any .conf file is in the app's files directory. A key stored on disk then
     * counts as usable even before hasKey is known.
     */
    fun hasConfigFiles(): Boolean {
        val now = System.currentTimeMillis()
        val cached = configFilesCache
        // Within cacheTtlMs of the last scan the stored answer is reused. updateCanConnect calls
        // this on every input change.
        if (cached != null && now - cached.first < cacheTtlMs) {
            return cached.second
        }
        val result = try {
            context.fileList().any { it.endsWith(".conf") }
        } catch (e: Exception) {
            // On a listing error the previous answer is kept, or true when there was none, and
            // that answer is also stored for the next 500 ms.
            configFilesCache?.second ?: true
        }
        configFilesCache = Pair(now, result)
        return result
    }

    /**
     * Only the active network counts, and only when the system has validated it. No active network
     * gives false.
     */
    private fun hasValidatedNetwork(): Boolean {
        return try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = manager.activeNetwork
            val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
            capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } catch (t: Throwable) {
            // If the check itself fails, the device counts as online, so a broken lookup doesn't
            // block connecting.
            true
        }
    }

    /**
     * Loads the main config and applies it. Only one refresh runs at a time, and unforced calls
     * within 30 s of the last success are skipped.
     */
    fun refreshSubscriptionInfo(forceRefresh: Boolean) {
        val scopeJob = viewModelScope.coroutineContext[Job]
        // Nothing is started once the view model's scope has ended, or while another refresh holds
        // the in-flight flag.
        if ((scopeJob != null && !scopeJob.isActive) || !tryAcquireRefresh(retryOnBusy = true)) return

        // RATE LIMIT: Skip if called within last 30 seconds (unless forced)
        if (!forceRefresh) {
            // For example, an unforced call 12 s after the last success is skipped and releases
            // the flag it just took, while one after 31 s goes ahead.
            val timeSince = System.currentTimeMillis() - lastRefreshAt
            if (timeSince < 30_000L && lastRefreshAt > 0L) {
                tryAcquireRefresh(retryOnBusy = false) // Release inflight
                return
            }
        }

        // postValue is used throughout because this runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            isConfigLoading.postValue(true)
            try {
                val response = apiService.getMainConfig()
                // Only a successful load moves the rate limit, so failures can be retried at once.
                lastRefreshAt = System.currentTimeMillis()
                mainConfig.postValue(response.data)
                hasApiError.postValue(false)
                isDataLoaded.postValue(true)
                handleSubscriptionResponse(response, activeSubId)
                applyMainConfig(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { onLoadFailed() }
            } finally {
                isConfigLoading.postValue(false)
                // The flag is released whatever the outcome, so the next refresh can run.
                tryAcquireRefresh(retryOnBusy = false)
            }
        }
    }

    /**
     * Removes the tunnel config and, if none remains, reloads the main config to get a new key.
     */
    suspend fun reloadAfterDelete(requestId: Int?) {
        withContext(Dispatchers.Main) {
            removeTunnelConfig()
        }
        // If a config still exists after the removal, no reload follows.
        if (!tunnelManager.isTunnelConfigured()) {
            // The calling refresh may still hold the in-flight flag, so the forced refresh waits
            // until it is released.
            viewModelScope.launch {
                while (requestInFlight) delay(100L)
                refreshSubscriptionInfo(true)
            }
        }
    }

    /**
     * A check the user asked for: ignored unless connected and not repairing.
     */
    fun recheckStatus() {
        if (vpnState.value != VPNState.CONNECTED || protectionState.value == ProtectionState.REPAIRING) {
            return
        }
        // Zeroing the last notification time lets this check notify again without waiting out the
        // cooldown.
        lastDiagnosisNotifiedAt = 0L
        startVerification(userInitiated = true, initial = false)
    }

    fun refreshTunnelState() {
        viewModelScope.launch(Dispatchers.IO) {
            hasKey.postValue(tunnelManager.isTunnelConfigured())
        }
    }

    /**
     * Forgets everything the last verification knew, so the next connection starts clean and shows
     * no protection state.
     */
    fun resetVerification() {
        verifyJob?.cancel()
        verifyJob = null
        recheckCount = 0
        isRepairing = false
        pendingRecheck = false
        wentBackground = false
        diagnosisState.value = null
        lastDiagnosisNotifiedAt = 0L
        lastDiagnosisKind = -1
        lastTrafficAt = 0L
        lastHandshakeAt = 0L
        // Without the saved time, the next automatic reconnect can't pass as recently verified and
        // gets a visible check.
        try {
            statusPrefs.edit().remove("last_verified_at").apply()
        } catch (t: Throwable) {
        }
        protectionState.postValue(ProtectionState.NONE)
    }

    /**
     * Reports the result of a pending subscription check once, as ERROR, EXPIRED or ACTIVE.
     */
    fun finishSubVerify(success: Boolean) {
        if (!subVerifyPending) {
            return
        }
        subVerifyPending = false
        if (!success) {
            EventLogger.log(context, "sub_verify", "error")
            subVerifyResult.postValue(SubVerifyResult.ERROR)
            return
        }
        // Any of the three signals means expired. For example, subActive null with panel status
        // "active_manual" gives ACTIVE.
        val expired = mainConfig.value?.subActive == false ||
            mainConfig.value?.status == "exp" ||
            subPanel.value?.status == "expired"
        EventLogger.log(context, "sub_verify", if (expired) "expired" else "ok")
        subVerifyResult.postValue(if (expired) SubVerifyResult.EXPIRED else SubVerifyResult.ACTIVE)
    }

    // Reconnects with a new config while the VPN is on
    suspend fun switchServerConfig(configText: String, serverLabel: String) {
        // The order matters: disconnect, wait up to 3 s for DISCONNECTED, then connect with the
        // new config and wait up to 12 s for CONNECTED. isServerChanging stays up throughout and
        // drops in finally.
        try {
            withContext(Dispatchers.Main) { isServerChanging.value = true }
            disconnect("key_ip")
            // If the old tunnel isn't down in time, the change is given up without connecting
            // again.
            val disconnected = withTimeoutOrNull(3000L) {
                vpnStateLive.asFlow().first { it == VPNState.DISCONNECTED }
                true
            } ?: false
            if (!disconnected) {
                EventLogger.log(context, "server_change", "key_ip fail disconnect")
                return
            }
            // isSwitching goes up only once the old tunnel is down. runConnect lowers it again
            // after its attempt.
            withContext(Dispatchers.Main) { isSwitching.value = true }
            connectWithConfig(configText)
            val connected = withTimeoutOrNull(12000L) {
                vpnStateLive.asFlow().first { it == VPNState.CONNECTED }
                true
            } ?: false
            // The server name changes only after a successful reconnect. A timeout leaves the old
            // name and logs the failure.
            if (connected) {
                EventLogger.log(context, "server_change", "key_ip ok")
                withContext(Dispatchers.Main) { serverName.value = serverLabel }
            } else {
                EventLogger.log(context, "server_change", "key_ip fail reconnect")
            }
        } finally {
            withContext(Dispatchers.Main) { isServerChanging.value = false }
        }
    }

    /**
     * Undoes what the init blocks registered: the deletion observer, state polling, watchdog,
     * network callback and clock observer.
     */
    override fun onCleared() {
        tunnelManager.configDeletionFailed.removeObserver(configDeletionObserver)
        pollingJob?.cancel()
        pollingJob = null
        cancelWatchdog()
        try {
            val callback = networkCallback
            if (callback != null) {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .unregisterNetworkCallback(callback)
            }
        } catch (t: Throwable) {
        }
        networkCallback = null
        ClockMonitor.clockState.removeObserver(clockObserver)
    }

    /**
     * Returns the smart status config clamped to fixed ranges, or null when none is known or it is
     * not enabled. Callers treat null as smart status being off.
     */
    fun getSmartStatusConfig(): SmartStatusConfig? {
        // The live main config comes first, then the memory copy, then the JSON saved in
        // main_cache, which is decoded once and kept. A decode error counts as no config.
        val source = mainConfig.value?.smartStatus ?: cachedSmartStatus ?: runCatching {
            val json = context.getSharedPreferences("main_cache", Context.MODE_PRIVATE)
                .getString("smart_status_cache", null)
            if (json != null) {
                smartStatusJson.decodeFromString(SmartStatusConfig.serializer(), json).also { cachedSmartStatus = it }
            } else {
                null
            }
        }.getOrNull()
        // Only an enabled config is used
        val c = source?.takeIf { it.enabled } ?: return null
        // Only the two probe lists of this default object are read below, as fallbacks when the
        // server's lists keep no https URL.
        val defaults = SmartStatusConfig(
            false, 1200L, 5000L, 800L, 10000L, 180000L,
            listOf(0, 1), 400L, 2, 700L, false,
            listOf(
                "https://api.vk.com/method/utils.getServerTime",
                "https://ya.ru/generate_204",
                "https://www.gosuslugi.ru/"
            ),
            listOf(
                "https://www.gstatic.com/generate_204",
                "https://captive.apple.com/hotspot-detect.html",
                "https://detectportal.firefox.com/success.txt",
                "https://cp.cloudflare.com/generate_204"
            ),
            3000L, 2500L, 60000L, 30000L, 300000L, 30000L, 60000L,
            1000L, 86400000L, true, true, true, false, 24, true, null
        )
        // Values from the server are clamped to safe ranges
        return SmartStatusConfig(
            c.enabled,
            c.initialGraceMs.coerceIn(0L, 30000L),
            c.verifyWindowMs.coerceIn(1000L, 60000L),
            c.pollIntervalMs.coerceIn(100L, 5000L),
            c.initialHandshakeMaxAgeMs.coerceIn(0L, 120000L),
            c.handshakeMaxAgeMs.coerceIn(10000L, 3600000L),
            c.requireRxModes,
            c.minRxBytes.coerceAtLeast(1L),
            c.maxRepairAttempts.coerceIn(0, 5),
            c.repairDelayMs.coerceIn(100L, 10000L),
            c.repairEnabled,
            filterHttps(c.domesticProbeUrls, defaults.domesticProbeUrls),
            filterHttps(c.foreignProbeUrls, defaults.foreignProbeUrls),
            c.probeTimeoutMs.coerceIn(500L, 15000L),
            c.noHandshakeTimeoutMs,
            if (c.periodicCheckMs > 0L) c.periodicCheckMs.coerceAtLeast(10000L) else 0L,
            if (c.backgroundCheckMs > 0L) c.backgroundCheckMs.coerceAtLeast(10000L) else 0L,
            c.diagnosisCooldownMs.coerceIn(0L, 3600000L),
            c.recheckCooldownMs.coerceIn(1000L, 600000L),
            c.connectedRecheckMs,
            c.txOnlyGraceMs,
            c.verifiedCacheMs,
            c.notifyOurSide,
            c.notifyWhitelist,
            c.notifyNoInternet,
            c.checkSubExpiry,
            c.subExpiryGraceHours.coerceIn(0, 24),
            c.notifySubExpired,
            c.texts
        )
    }

    /**
     * Runs one verification in the background and turns its result into PROTECTED, a repair, or a
     * diagnosis.
     */
    fun startVerification(
        userInitiated: Boolean,
        isRecheck: Boolean = false,
        initial: Boolean,
        refreshing: Boolean = false,
        recentlyVerified: Boolean = false
    ) {
        // Without an enabled config there is no verification, and the protection state goes back
        // to NONE.
        val config = getSmartStatusConfig()
        if (config == null) {
            protectionState.postValue(ProtectionState.NONE)
            return
        }
        // A new verification, unlike a recheck, resets the recheck count and takes over the
        // user-initiated flag.
        if (!isRecheck) {
            recheckCount = 0
            userInitiatedCheck = userInitiated
            wentBackground = false
        }
        // Only the newest verification may report, so a running one is cancelled first.
        verifyJob?.cancel()
        verifyJob = viewModelScope.launch(Dispatchers.IO) {
            // recentlyVerified is passed as silent, so a recent pass hides the checking state.
            val result = verifyTunnel(config, initial, recentlyVerified, refreshing)
            when (result) {
                VerifyResult.VERIFIED -> {
                    markVerified()
                    protectionState.postValue(ProtectionState.PROTECTED)
                }
                VerifyResult.ABORTED -> Unit
                else -> {
                    // Only FAILED goes to repair, and only when the config allows repair. A
                    // repaired tunnel is marked verified like a direct pass.
                    if (result == VerifyResult.FAILED && config.repairEnabled && repair(config)) {
                        markVerified()
                        protectionState.postValue(ProtectionState.PROTECTED)
                    } else {
                        // FAILED_RX, INCONCLUSIVE and failed repairs all lead to probing and a
                        // PROBLEM report.
                        val (diagnosis, domesticReachable, foreignReachable) = diagnose(config)
                        reportDiagnosis(diagnosis, domesticReachable, foreignReachable, config)
                    }
                }
            }
        }
    }

    /**
     * Takes the flag with true and releases it with false. Taking fails while it is held, and
     * releasing always succeeds. For example, true gives true, a second true gives false, false
     * frees it, and then true gives true again.
     */
    @Synchronized
    fun tryAcquireRefresh(retryOnBusy: Boolean): Boolean {
        // A busy flag refuses a second refresh rather than queueing it.
        if (retryOnBusy && requestInFlight) {
            return false
        }
        // With true this takes the flag, and with false it releases it.
        requestInFlight = retryOnBusy
        return true
    }

    /**
     * The tunnel's state reaches vpnState through this poller, which is started last, after every
     * property above exists.
     */
    init {
        // The tunnel's state reaches the VPN state through this loop, once a second.
        viewModelScope.launch(Dispatchers.IO) { TunnelStatePoller(this@VPNViewModel).poll() }
    }

    fun getContext(): Context = context

    /**
     * The application context, falling back to the given context if there is none.
     */
    val appContext: Context get() = context.applicationContext ?: context

    /** Runs one of the view model's coroutine bodies (VpnActionContinuation, VpnStateCoroutine ...) on the main thread. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun onMain(block: Any): Any? =
        withContext(Dispatchers.Main.immediate, block as suspend CoroutineScope.() -> Any?)

    /**
     * onMain casts its argument to a suspend function and runs it on Dispatchers.Main.immediate,
     * so no dispatch happens when already on the main thread. The kind number picks what
     * VpnActionContinuation does.
     */
    private suspend fun action(kind: Int): Any? = onMain(VpnActionContinuation(this, null, kind))

    /**
     * Brings the tunnel up with [config] (or the stored one), showing "Подключаемся…" and then the
     * result. With neither, a key is fetched first; without the VPN permission the screen asks for it.
     */
    private suspend fun runConnect(config: String?) {
        // Without a given config or a stored tunnel there is nothing to start, so a key is fetched
        // first.
        if (config == null && !tunnelManager.isTunnelConfigured()) return fetchKey()
        // A non-null prepare result means the VPN permission is missing. The config waits in
        // pendingTunnel until startRetry runs once the permission is granted.
        if (VpnService.prepare(context) != null) {
            pendingTunnel = config
            action(13)
            return
        }
        // While this is true the tunnel state poller leaves vpnState alone, so the connect's own
        // updates aren't overwritten.
        connectRequested = true
        connectStartedElapsed = SystemClock.elapsedRealtime()
        action(17)
        action(2)
        // runCatching keeps a failed connect from escaping; the result is judged below.
        val state = runCatching { vpnRepository.connect(context, config) }
        // Lowered after success and failure alike, so polling takes over again.
        connectRequested = false
        withContext(Dispatchers.Main) {
            keyStatus.value = KeyStateNone
            // The switch is over; the screen shows the outcome.
            isSwitching.value = false
        }
        when {
            // Only an UP state counts as success. An IOException gets its own error kind, and
            // everything else the general one.
            state.getOrNull() == Tunnel.State.UP ->
                onMain(VpnStateCoroutine(this, Application.get().backend?.javaClass?.simpleName, null, 2))
            state.exceptionOrNull() is IOException -> action(14)
            else -> action(11)
        }
    }

    /** Takes the tunnel down, showing the VPN going down and then off, or that it could not. */
    private suspend fun runDisconnect(reason: String) {
        // The VPN is shown going down before the repository call.
        action(18)
        // A thrown disconnect shows the failure kind, and onDisconnected is not called.
        if (runCatching { vpnRepository.disconnect(reason) }.isSuccess) {
            action(26)
            withContext(Dispatchers.Main) { onDisconnected(reason) }
        } else {
            action(7)
        }
    }

    /** Asks the backend for a key ("Получение VPN ключа...") and connects with it (FirstScreenHostCoroutine). */
    private suspend fun fetchKey() {
        // The key status shows while the key is fetched.
        action(20)
        try {
            // After 15 s the fetch gives up, and the null result goes to FirstScreenHostCoroutine.
            val result = withTimeoutOrNull(15_000L) { VpnFlowCoroutine(this@VPNViewModel).fetchKeyFlow() }
            withContext(Dispatchers.Main, FirstScreenHostCoroutine(result, this@VPNViewModel, null, 13) as suspend CoroutineScope.() -> Any?)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            action(21)
        } finally {
            // The closing kind runs even after cancellation, so the progress state never stays on.
            withContext(NonCancellable) { action(22) }
        }
    }

    /** Connects with a key config the backend gave. */
    fun requestKey(key: String) = connectWithConfig(key)

    /** The connect again, once the VPN permission is granted. */
    fun startRetry() = startConnection()

    /** The server alert's "reconnect": the tunnel goes down and comes up again. */
    fun refreshServerState() {
        // The connect starts only after the disconnect has finished.
        viewModelScope.launch(Dispatchers.IO) {
            runDisconnect("reconnect")
            withContext(Dispatchers.Main) { startConnection() }
        }
    }

    /**
     * Sets the value directly, so it must be called on the main thread.
     */
    fun setLoading(loading: Boolean) {
        isConfigLoading.value = loading
    }

    /**
     * After a purchase: refreshes now and, with [polling], again every [intervalMs] while the check
     * is pending and the subscription is not active yet.
     */
    fun refreshSubscriptionInfo(polling: Boolean, intervalMs: Long = 3_000L) {
        // Inside this function refreshSubscriptionInfo(true) resolves to the one-argument
        // overload, because Kotlin prefers the candidate that needs no default arguments. It does
        // not call itself.
        subPollJob?.cancel()
        if (polling) {
            subPollJob = viewModelScope.launch {
                // The condition is checked before each wait. The loop ends once finishSubVerify
                // clears subVerifyPending or the config reports the subscription active. With 3000
                // ms, refreshes follow at 3 s, 6 s and so on.
                while (subVerifyPending && mainConfig.value?.subActive != true) {
                    delay(intervalMs)
                    refreshSubscriptionInfo(true)
                }
            }
        }
        // The first refresh runs at once, and the poll only repeats it. Refreshes that find
        // another in flight are skipped.
        refreshSubscriptionInfo(true)
    }

    /**
     * applyMainConfig checks whether this poll still runs before it ends the subscription check.
     */
    private var subPollJob: Job? = null

    /** Asks the backend for the device's payments (payment_history), for the subscription screen. */
    fun loadPaymentHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            // Anything but a Success, or a thrown call, leaves the current list unchanged.
            val result = runCatching { vpnRepository.paymentHistory() }.getOrNull() as? ApiResult.Success ?: return@launch
            // Entries that fail to decode are dropped, not the whole list.
            val items = result.value.payments.orEmpty().mapNotNull {
                runCatching { json.decodeFromJsonElement(PaymentHistoryItem.serializer(), it) }.getOrNull()
            }
            // Newest first, by each item's date.
            paymentHistory.postValue(items.sortedByDescending { it.date })
        }
    }

    /** Keeps what the main config carries for the screens and for the next start (main_cache and friends). */
    private fun applyMainConfig(response: APIResponse) {
        // Caches what the response carries in main_cache and the companion fields, and posts it to
        // the screens. Parts missing from the response keep their old values, except the alert.
        val main = response.main
        // A single editor collects all main_cache writes and applies them together at the end.
        val cache = context.getSharedPreferences("main_cache", Context.MODE_PRIVATE).edit()
        // The config's alert replaces the cached one; a config without one clears it.
        infoAlert.postValue(response.info)
        response.info?.let {
            cache.putString("info_alert_cache", json.encodeToString(InfoAlert.serializer(), it))
                .putLong("info_alert_cache_at", System.currentTimeMillis())
        } ?: cache.remove("info_alert_cache")
        // The FAQ changes only when the response has one, and entries that fail to decode are
        // dropped.
        response.faq?.let { faq ->
            val items = faq.mapNotNull { runCatching { json.decodeFromJsonElement(FAQItem.serializer(), it) }.getOrNull() }
            faqItems.postValue(items)
            cache.putString("faq_items_storage", json.encodeToString(ListSerializer(FAQItem.serializer()), items))
        }
        // Flows are set directly, from any thread. A missing section keeps the previous value.
        response.tariffs?.let { optionsConfig.value = it }
        response.supportConfig?.let { supportConfig.value = it }
        // Split routing follows the config's routing section (kept settings, service lists, files).
        viewModelScope.launch(Dispatchers.IO) { routingConfigSync(response, this@VPNViewModel) }
        // The server's network profile goes where the engine and the key and obfuscation screens read it.
        runCatching { NetProfileFiles.save(context, response.netProfile ?: main?.netProfile) }
        // Kept in the companion too, so a new instance's init can restore the panel.
        response.subPanel?.let {
            lastPanel = it
            subPanel.postValue(it)
        }
        // The card texts go to the companion, the LiveData and main_cache alike, so both a new
        // instance and the next start show them at once.
        if (main != null) {
            cardMainTitle = main.mainTitle.orEmpty()
            cardSubText = main.mainText.orEmpty()
            cardBtnText = main.buttonText.orEmpty()
            cardBtnType = main.buttonType.orEmpty()
            cardBtnLink = main.buttonLink.orEmpty()
            cardBtnHidden = main.customButtonHidden == true
            cardTitle.postValue(cardMainTitle)
            cardSubtitle.postValue(cardSubText)
            cardButtonText.postValue(cardBtnText)
            cardButtonType.postValue(cardBtnType)
            cardButtonLink.postValue(cardBtnLink)
            cardButtonHidden.postValue(cardBtnHidden)
            // card_texts_ts starts the one-day validity that hasCachedCardTexts checks.
            cache.putString("card_main_title", cardMainTitle).putString("card_sub_text", cardSubText)
                .putString("card_btn_text", cardBtnText).putString("card_btn_type", cardBtnType)
                .putString("card_btn_link", cardBtnLink).putBoolean("card_btn_hidden", cardBtnHidden)
                .putLong("card_texts_ts", System.currentTimeMillis())
            // Kept in memory and in main_cache, so getSmartStatusConfig has it even before the
            // next load.
            main.smartStatus?.let {
                cachedSmartStatus = it
                cache.putString("smart_status_cache", smartStatusJson.encodeToString(SmartStatusConfig.serializer(), it))
            }
            // The server time lets ClockMonitor judge whether the device clock is wrong.
            ClockMonitor.onServerTime(context, main.serverTime)
            // A missing subActive leaves the companion flag, the LiveData and SubCachePrefs as
            // they were.
            val active = main.subActive
            if (active != null) {
                repairPending = active
                activeSubscription.postValue(active)
                context.getSharedPreferences("SubCachePrefs", Context.MODE_PRIVATE).edit()
                    .putBoolean("has_active_sub", active).apply()
            }
            main.subExpireTs?.let {
                context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit()
                    .putLong("sub_card_last_expire_ts", it).apply()
            }
            main.keyIP?.let { serverName.postValue(it) }
            // A running poll with an inactive subscription keeps waiting. Otherwise the pending
            // check ends as a success, and finishSubVerify does nothing when no check is pending.
            if (main.subActive == true || subPollJob?.isActive != true) {
                viewModelScope.launch { finishSubVerify(true) }
            }
        }
        // Commits all the main_cache changes above at once, without waiting for the disk.
        cache.apply()
    }

    /**
     * How many of the settings screen's "delete key" runs have ended: a new value each time, so the
     * screen's LaunchedEffect(keyDeleted) reruns and frees its button after every deletion.
     */
    val keyDeleted = MutableStateFlow(0)

    /** The settings screen's "delete key": the VPN goes down and the tunnel config is removed. */
    fun deleteKey() {
        // Disconnects first when needed, then removes the tunnel config and reports the outcome.
        viewModelScope.launch(Dispatchers.IO) {
            // The disconnect finishes before the config is removed.
            if (vpnState.value != VPNState.DISCONNECTED) runDisconnect("delete_key")
            removeTunnelConfig()
            // Incremented even when removal failed, so the screen frees its button every time.
            keyDeleted.value += 1
            hasKey.postValue(tunnelManager.isTunnelConfigured())
        }
    }

    // VpnConnectionMonitor and HealthCheckContinuation check the tunnel through these.

    fun hasNetworkConnection(): Boolean = hasValidatedNetwork()

    /**
     * A handshake older than this instant no longer counts as fresh in verifyTunnel.
     */
    fun setVerifyBaseline(at: Long) {
        verifyBaselineAt = at
    }

    /** One check round: the tunnel check with the first-check rules when [fresh], the refresh rules when [forceFull]. */
    suspend fun checkConnectionHealth(config: SmartStatusConfig, fresh: Boolean, forceFull: Boolean, silent: Boolean): VerifyResult =
        verifyTunnel(config, fresh, silent, forceFull)

    /**
     * Exposes the probe step, returning the diagnosis and both reachability results.
     */
    suspend fun diagnoseConnection(config: SmartStatusConfig) = diagnose(config)

    /**
     * Shows PROBLEM, notifying subject to the config's flags and cooldown.
     */
    fun applyDiagnosis(diagnosis: Diagnosis, domesticReachable: Boolean, foreignReachable: Boolean, config: SmartStatusConfig) =
        reportDiagnosis(diagnosis, domesticReachable, foreignReachable, config)

    /**
     * The silent repair check, returning true only if it verified.
     */
    suspend fun repairConnection(config: SmartStatusConfig): Boolean = repair(config)

    fun saveLastVerifiedAt() = markVerified()

    /** The last handshake seen, the proof of a working tunnel. */
    var lastVerifiedRx: Long by this::lastHandshakeAt

    /** The running check was asked for by the user. */
    var lastVerifyForced: Boolean by this::userInitiatedCheck

    // The tunnel state poller (TunnelStatePoller) reports here.

    fun publishStatus(hasTunnels: Boolean) {
        // Sets the value directly, so the poller must call it on the main thread.
        hasKey.value = hasTunnels
    }

    suspend fun resetTunnel() {
        // Only a connected tunnel is acted on.
        if (vpnState.value == VPNState.CONNECTED) action(19)
    }

    /**
     * TunnelStateSync applies the polled tunnel state and backend on the main thread.
     */
    suspend fun syncTunnelState(state: Tunnel.State, backend: String?) {
        onMain(TunnelStateSync(this, state, backend, null))
    }

    // The server change (runServerChange) calls these.

    suspend fun requestVpnPermission(endpoint: String) {
        // Hands the endpoint to VpnStateCoroutine to request the permission.
        onMain(VpnStateCoroutine(this, endpoint, null, 1))
    }

    /**
     * Kind 5 shows that a server change is in progress.
     */
    suspend fun showServerChangeInProgress() = action(5)

    /**
     * The started flag is shared with finishServerChange, which clears isBusy only when it is set.
     */
    suspend fun beginServerChange(started: Ref.BooleanRef, wasConnected: Boolean) {
        onMain(VpnToggleCoroutine(this, started, wasConnected, null))
    }

    suspend fun showDisconnecting() = action(18)

    /** Waits until no tunnel is up any more, then shows the VPN off. */
    suspend fun awaitDisconnected(): Boolean {
        // Polls every 100 ms with no time limit. It returns true only once no tunnel is in another
        // state than DOWN.
        while (tunnelManager.getTunnels().any { it.state != Tunnel.State.DOWN }) delay(100L)
        action(26)
        return true
    }

    suspend fun showDisconnectFailed() = action(7)

    suspend fun showRequestingServer() = action(28)

    /** What the change clears before it asks for a server: the cached look at the config files. */
    fun getConfigStore() = ConfigFilesCache()

    /**
     * Lets a server change drop the file scan cache.
     */
    inner class ConfigFilesCache {
        fun clear() {
            // The next hasConfigFiles call scans the directory again.
            configFilesCache = null
        }
    }

    suspend fun showApiTimeout() = action(9)

    /**
     * The alert goes out once through retryLabel, and the switch is put back to off.
     */
    fun showServerError(title: String, message: String) {
        retryLabel.value = AlertInfo(title, message)
        isSwitching.value = false
    }

    /**
     * As SERVER_ERROR the response's error text is shown unchanged, or "" when it is missing.
     */
    fun showKeyError(response: VPNKeyResponse) = setErrorMessage(response.error.orEmpty(), "SERVER_ERROR")

    suspend fun showNoKey() = action(1)

    fun onKeyReceived(response: VPNKeyResponse) = EventLogger.log(context, "key_received", response.serverName)

    /** Stores the new server's config in the tunnel. */
    suspend fun refreshKey(config: Config) {
        // Once the config is stored, hasKey becomes true.
        vpnRepository.storeConfig(config)
        hasKey.postValue(true)
    }

    fun applyServerChange(previousServer: String?, response: VPNKeyResponse, endpoint: String) {
        lastServerId = endpoint
        // The location is preferred, then the server name, then the server shown before.
        currentServer.value = response.location ?: response.serverName ?: previousServer
    }

    suspend fun showReconnecting() = action(2)

    fun startTunnel(config: String) = connectWithConfig(config)

    /**
     * LiveData as a flow delivers the current value first, so this returns at once if already
     * connected. Otherwise it waits with no time limit.
     */
    suspend fun awaitConnected(): Boolean {
        vpnStateLive.asFlow().first { it == VPNState.CONNECTED }
        return true
    }

    /**
     * Sets the value directly, so it must run on the main thread.
     */
    fun onServerChanged(name: String?) {
        serverName.value = name
    }

    /**
     * Wraps the error in an ApiException so it gets the same code mapping as API calls.
     */
    fun mapHttpErrorCode(error: ApiResult.Error): String = errorCodeFor(ApiException(error.httpCode, error.value))

    /**
     * The same title and message rule as extractErrorTexts, for a failed result.
     */
    fun extractHostPair(error: ApiResult.Error): Pair<String, String>? =
        extractErrorTexts(ApiException(error.httpCode, error.value))

    fun showServerChangeError(title: String, message: String) {
        retryLabel.value = AlertInfo(title, message)
    }

    suspend fun showNetworkError() = action(3)

    suspend fun showTimeoutError() = action(9)

    suspend fun showServerChangeException(e: Exception) = action(4)

    /** Ends a server change however it went: the flags it set are cleared (FirstScreenHostCoroutine). */
    suspend fun finishServerChange(started: Ref.BooleanRef) {
        // FirstScreenHostCoroutine clears the change's flags on the main thread whatever the
        // outcome.
        withContext(Dispatchers.Main, FirstScreenHostCoroutine(started, this@VPNViewModel, null, 12) as suspend CoroutineScope.() -> Any?)
        // isBusy is cleared only if this change had set the started flag.
        if (started.element) isBusy.value = false
    }
}
