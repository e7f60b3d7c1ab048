package io.zallator.mobile.tv

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.core.ActivityResultObserver
import app.core.AppThemeKt
import app.core.ComposeContentHelper
import app.core.ConnectionStatus
import app.core.Destination
import app.core.EmptyRoutingState
import app.core.JsonCodec
import app.core.SharedCompanion
import app.core.TvActionRunnable
import app.core.TvAutoConnectJob
import app.core.TvLifecycleObserver
import app.core.TvMainEventHandler
import app.core.ValueAction
import app.core.VoidAction
import app.core.VpnFlowCoroutine
import app.core.VpnHelpers
import io.zallator.mobile.model.VPNState
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The launcher (TV and phone): it creates the view model, feeds the screen's observers
 * (TvMainEventHandler kinds) and shows the main screen (VpnHelpers.VpnScreen, with the home screen
 * of VpnMainScreenKt in its tabs) inside the app theme. The fields below are the screen's state: each
 * dialog, sheet and banner shows while its value is set, and the TvActionRunnable kinds clear them.
 */
class TvMainActivity : ComponentActivity() {
    companion object : SharedCompanion {
        @JvmField
        val json = JsonCodec(Json { ignoreUnknownKeys = true })
    }

    /** The view model, from this activity's ViewModelStore (TvActionRunnable kind 0). */
    val viewModel: VPNViewModel by lazy { TvActionRunnable(this, 0).invoke() as VPNViewModel }

    /** The notification permission request; its answer goes to the view model (ActivityResultObserver kind 1). */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), ActivityResultObserver(this, 1)::onResult
    )

    /** The system's VPN consent dialog (ActivityResultObserver kind 0). */
    private val vpnLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> ActivityResultObserver(this, 0).onResult(result) }

    // The screen's state.
    private val screenState: MutableState<Destination> = mutableStateOf(EmptyRoutingState.Home)
    private val sheetState = mutableStateOf(false)
    private val permissionDenied = mutableStateOf(false)
    @JvmField val dismissFlag = mutableStateOf(false)
    @JvmField val errorMessage: MutableState<String?> = mutableStateOf(null)
    @JvmField val pinnedItem: MutableState<String?> = mutableStateOf(null)
    @JvmField val focusedItem: MutableState<Pair<String, String>?> = mutableStateOf(null)
    @JvmField val selectedChannel: MutableState<ConnectionStatus?> = mutableStateOf(null)
    @JvmField val selectedTab: MutableState<app.core.TvTab?> = mutableStateOf(null)
    @JvmField val bannerMessage: MutableState<app.core.DiagnosisResult?> = mutableStateOf(null)
    @JvmField val backgroundFlag = mutableStateOf(false)
    @JvmField val overlayFlag = mutableStateOf(false)
    @JvmField val subscriptionOpened = mutableStateOf(false)
    @JvmField val dialogMessage: MutableState<core.SubVerifyResult?> = mutableStateOf(null)
    @JvmField val networkStatus: MutableState<app.core.NetworkState?> = mutableStateOf(null)
    @JvmField val confirmFlag = mutableStateOf(false)
    @JvmField val hintFlag = mutableStateOf(false)
    @JvmField val permissionHintState = mutableStateOf(false)

    /** Whether the last protection state was PROTECTED (TvMainEventHandler kind 15 counts connects on the change). */
    @JvmField var sheetVisible = false
    /** elapsedRealtime when a payment started from the screen; 0 when none waits. */
    @JvmField var subscriptionCounter = 0L
    /** Whether networkStatus holds a hard update set by the update observer. */
    @JvmField var autoconnectRetry = false
    /** Whether the launch autoconnect (TvAutoConnectJob) has run to a decision. */
    @JvmField var autoconnectDone = false
    /** Refusals of the VPN consent in a row, each within 5 s of the button press. */
    @JvmField var launchCount = 0
    /** elapsedRealtime of the last VPN consent request, and whether the window lost focus since. */
    @JvmField var pressedAtMillis = 0L
    @JvmField var focusLost = false
    /** A consent intent that waits for the permission hint to be read. */
    @JvmField var pendingPermissionIntent: Intent? = null
    /** Whether onStart has run once (TvLifecycleObserver). */
    @JvmField var wasAttached = false

    private var autoconnectJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(TvLifecycleObserver(this))
        val vm = viewModel
        observe(vm.mainConfigLive, 0)
        observe(vm.primaryStatusLive, 1)
        observe(vm.helpLabel, 2)
        observe(vm.permissionEventLive, 3)
        observe(vm.retryLabel, 5)
        observe(vm.blockerEvent, 6)
        observe(vm.primaryStatusLive, 7)
        observe(vm.protectionStateLive, 15)
        observe(vm.subVerifyResultLive, 16)
        observe(app.core.NotificationPrompt.events, 4)
        observe(app.core.AppVersionChecker.visibility, 18)
        observe(app.core.AppUpdateChecker.updateInfo, 19)
        observe(vm.diagnosisEventLive, 9)
        // The connect blockers: canConnect's sources work out primaryStatus while the screen shows.
        vm.canConnect.observe(this, Observer { })
        ComposeContentHelper.setComposeContent(this, composableLambdaInstance(-1, true) { c: Composer, changed: Int ->
            if (changed and 3 == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                AppThemeKt.AppTheme(null, false, composableLambdaInstance(-2, true) { c2: Composer, changed2: Int ->
                    if (changed2 and 3 == 2 && c2.skipping) c2.skipToGroupEnd() else Screen(c2)
                }, c, 384, 3)
            }
        })
    }

    private fun <T> observe(data: LiveData<T>, kind: Int) {
        val handler = TvMainEventHandler(this, kind)
        data.observe(this, Observer { handler.invoke(it) })
    }

    /** Back from the payment page: a purchase made there is handled (TvMainEventHandler kind 17). */
    override fun onResume() {
        super.onResume()
        TvMainEventHandler(this, 17).invoke(Unit)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasFocus) focusLost = true
    }

    private fun action(kind: Int) = VoidAction { TvActionRunnable(this, kind).invoke() }

    private val onNavigate = ValueAction { setScreenState(it as Destination); Unit }
    private val onSheet = ValueAction { setSheetVisible(it as Boolean); Unit }
    private val onBackground = ValueAction { backgroundFlag.value = it as Boolean; Unit }
    private val onOverlay = ValueAction { overlayFlag.value = it as Boolean; Unit }
    private val onSubscription = ValueAction { subscriptionOpened.value = it as Boolean; Unit }
    private val permissionAllow = VoidAction { hintFlag.value = false; requestVpnPermission(); Unit }
    private val permissionLater = VoidAction { hintFlag.value = false; viewModel.onPermissionDenied(); Unit }
    private val overlayDismiss = VoidAction { app.core.AppState.pendingSettings.value = false; Unit }

    @Suppress("UNCHECKED_CAST")
    private fun Screen(c: Composer) {
        VpnHelpers.VpnScreen(
            viewModel, screenState.value, onNavigate, 0, 0,
            sheetState.value, onSheet, backgroundFlag.value, onBackground, overlayFlag.value, onOverlay,
            subscriptionOpened.value, onSubscription, action(26), action(27),
            permissionHintState.value, action(28),
            hintFlag.value, permissionAllow, permissionLater,
            permissionDenied.value, action(3), action(4),
            errorMessage.value, dismissFlag.value, action(5), action(6), action(7),
            pinnedItem.value, action(8),
            focusedItem.value, action(10), action(9),
            confirmFlag.value, action(11),
            selectedChannel.value, action(12), action(13), action(14),
            selectedTab.value, action(15), action(16),
            bannerMessage.value, action(17),
            dialogMessage.value, action(18), action(19), action(20), action(21),
            networkStatus.value, action(22), action(23),
            action(24), overlayDismiss, action(25),
            c, 0,
        )
    }

    fun setSheetVisible(visible: Boolean) {
        sheetState.value = visible
    }

    fun setScreenState(destination: Destination) {
        screenState.value = destination
    }

    fun setPermissionDenied(denied: Boolean) {
        permissionDenied.value = denied
    }

    /** Asks for the VPN consent; the first time, the hint dialog explains it before the system asks. */
    fun requestVpnPermission() {
        val intent = try {
            VpnService.prepare(this)
        } catch (e: Exception) {
            setPermissionDenied(true)
            return
        }
        if (intent == null) {
            ActivityResultObserver(this, 0).onResult(ActivityResult(RESULT_OK, null))
            return
        }
        val hintShown = getSharedPreferences("AppPreferences", MODE_PRIVATE).getBoolean("vpn_permission_hint_shown", false)
        val hintWanted = viewModel.mainConfigLive.value?.tvVpnPermissionHint != false
        if (!hintShown && hintWanted) {
            pendingPermissionIntent = intent
            permissionHintState.value = true
            return
        }
        launchVpnIntent(intent)
    }

    fun launchVpnIntent(intent: Intent) {
        pressedAtMillis = SystemClock.elapsedRealtime()
        focusLost = false
        try {
            vpnLauncher.launch(intent)
        } catch (e: Exception) {
            setPermissionDenied(true)
        }
    }

    /** Runs the launch autoconnect once the config allows it (TvAutoConnectJob decides). */
    fun tryAutoconnect() {
        if (autoconnectDone || autoconnectJob?.isActive == true) return
        autoconnectJob = lifecycleScope.launch { TvAutoConnectJob(this@TvMainActivity).invoke(this) }
    }

    /** After a config or status change: a connect that waited for data (the consent granted meanwhile) runs now. */
    fun tryReconnect() {
        val vm = viewModel
        if (vm.vpnPermissionGranted && vm.primaryStatusLive.value == ConnectionStatus.NONE && !isConnectionAvailable()) {
            vm.vpnPermissionGranted = false
            vm.startRetry()
        }
    }

    /** A paid subscription: close the paywall, check the subscription with the backend (VpnFlowCoroutine kind 3) and connect. */
    fun onSubscriptionPurchased() {
        subscriptionCounter = 0L
        setSheetVisible(false)
        setScreenState(EmptyRoutingState.Home)
        viewModel.viewModelScope.launch { VpnFlowCoroutine(viewModel, 3).invoke(this) }
        if (!isConnectionAvailable()) {
            getSharedPreferences("TvAutoconnectPrefs", MODE_PRIVATE).edit().putBoolean("user_turned_off", false).apply()
            viewModel.toggleVpn(true)
        }
    }

    /** Whether the VPN is up or coming up. */
    fun isConnectionAvailable(): Boolean {
        val state = viewModel.vpnStateLive.value
        return state == VPNState.CONNECTED || state == VPNState.CONNECTING
    }
}
