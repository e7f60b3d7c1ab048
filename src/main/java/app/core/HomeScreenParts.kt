package app.core

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import core.SubVerifyResult
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.model.VPNState
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlinx.coroutines.CoroutineScope

/*
 * The parts of the main screen (VpnHelpers.VpnScreen) its compiled form builds: the tab content, the
 * sheet content, the effects it launches, its back action and the dialogs' button actions.
 */

/** The names the main screen gives the values it shows. */
typealias BannerInfo = NetworkState
typealias CriticalError = TvTab
typealias DiagnosisVerdict = DiagnosisResult
typealias SubscriptionResult = SubVerifyResult
typealias TextPair = Pair<Any?, Any?>
typealias MutableValue = MutableState<Any?>
typealias EffectBlock = suspend CoroutineScope.() -> Unit

/** The error-text (6) and tab-bar focus (7) effects of the main screen are FirstScreenHostCoroutine's cases. */
typealias ScreenEffect = FirstScreenHostCoroutine

val NetworkState.subtitle: String? get() = message
val NetworkState.mandatory: Boolean get() = forced
val NetworkState.primaryText: String? get() = buttonText
val NetworkState.secondaryText: String? get() = versionNote

/**
 * What the current tab shows: the home screen (VpnMainScreenKt) for the home tab, the FAQ with its
 * support card for the support tab, and the key screen for the settings tab.
 */
class TabsContent(
    private val viewModel: VPNViewModel, private val onFirstSheetChange: ValueAction, private val tabIndex: Int,
    private val onOpen: ValueAction, private val onFourthSheetChange: ValueAction,
    private val onSecondSheetChange: ValueAction, private val onThirdSheetChange: ValueAction,
) {
    private val events = mutableStateOf<Any?>(null)

    @Composable
    fun Content(destination: Destination) {
        val openSheet = VoidAction { onFirstSheetChange.invoke(true); Unit }
        // The subscription information (the settings' «Информация о подписке») is the fourth sheet.
        val openSubscription = VoidAction { onFourthSheetChange.invoke(true); Unit }
        when (destination) {
            SupportDestination.Support -> FaqComponents.FaqScreen(viewModel, remember { mutableIntStateOf(0) }, null, currentComposer, 0)
            SettingsDestination.Settings -> VpnConfigScreen(
                // The profile's «Обфускация» opens the second sheet, the obfuscation settings.
                viewModel, viewModel.mainConfig.observeAsState(), { openSubscription.invoke() }, { onSecondSheetChange.invoke(true) }, {}
            )
            else -> VpnMainScreenKt.VpnScreen(
                viewModel, events, openSubscription, Modifier, tabIndex, onOpen, openSheet, currentComposer, 0
            )
        }
    }
}

/**
 * The open sheet's content: the first sheet is the paywall, whose payment closes it and connects
 * (onPrimaryAction) and whose QR marks a payment begun (onSecondaryAction); the fourth is the
 * subscription screen, which loads the payment history as it opens, whose back closes it and
 * whose CTA (renew) goes on to the paywall. The second is the obfuscation settings (the key screen's
 * «Обфускация»), whose back closes it. Nothing opens the third (VpnConfigScreen's last callback, which
 * its screen never calls), so it shows nothing over the tab.
 */
class ScreenContent(
    private val fourthSheetVisible: Boolean, private val viewModel: VPNViewModel, private val onFourthSheetChange: ValueAction,
    private val onPrimaryAction: VoidAction, private val onSecondaryAction: VoidAction, private val controller: PanelController,
    private val secondSheetVisible: Boolean, private val onSecondSheetChange: ValueAction,
    private val thirdSheetVisible: Boolean, private val onThirdSheetChange: ValueAction,
    private val firstSheetVisible: Boolean, private val onFirstSheetChange: ValueAction,
) {
    @Composable
    fun Content() {
        if (firstSheetVisible) {
            ScreenUtils.PaywallScreen(viewModel, { onFirstSheetChange.invoke(false) }, { onPrimaryAction.invoke() }, { onSecondaryAction.invoke() })
        }
        if (secondSheetVisible) {
            ObfuscationSettingsScreen(viewModel) { onSecondSheetChange.invoke(false) }
        }
        if (fourthSheetVisible) {
            val close = VoidAction { onFourthSheetChange.invoke(false); Unit }
            LaunchedEffect(Unit) { viewModel.loadPaymentHistory() }
            BackHandler { close.invoke() }
            SubscriptionScreensKt.SubscriptionScreen(
                viewModel, close, VoidAction { onFourthSheetChange.invoke(false); onFirstSheetChange.invoke(true); Unit }, Modifier, 0,
                currentComposer, 0,
            )
        }
    }
}

/** Which of the two side panels (the first and fourth sheets) is open. */
class PanelController {
    @JvmField
    val open = mutableStateOf(-1)
}

/** Opens or closes panel [kind] of [controller] as [visible] says. */
class PanelEffect(private val visible: Boolean, private val controller: PanelController, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (visible) controller.open.value = kind else if (controller.open.value == kind) controller.open.value = -1
    }
}

/** Reports the screen the user now sees: the tab, or the sheet over it. */
class SheetsEffect(
    private val fourthSheetVisible: Boolean, private val firstSheetVisible: Boolean, private val destination: Destination,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.logScreen(if (firstSheetVisible || fourthSheetVisible) "subscription" else destination.toString().lowercase())
    }
}

/** Closes a sheet ([kind] 10-13 name the first to fourth). */
class SheetCloser(private val onChange: ValueAction, private val kind: Int) : VoidAction {
    override fun invoke(): Any? = onChange.invoke(false)
}

/**
 * The remote's back key: it closes what is on top (the overlay, a dismissible banner, a dialog, a
 * sheet), then goes back to the home tab, and on the home tab leaves the app.
 */
class BackAction(
    private val onOverlayDismiss: VoidAction, private val banner: BannerInfo?, private val onBannerDismiss: VoidAction,
    private val criticalError: CriticalError?, private val infoMessage: String?, private val onInfoDismiss: VoidAction,
    private val supportVisible: Boolean, private val onSupportDismiss: VoidAction, private val prompt: TextPair?,
    private val onPromptDismiss: VoidAction, private val notificationPrompt: String?, private val onNotificationDismiss: VoidAction,
    private val permissionRequestVisible: Boolean, private val onPermissionLater: VoidAction,
    private val permissionBlockedVisible: Boolean, private val onPermissionBlockedDismiss: VoidAction,
    private val connectionStatus: ConnectionStatus?, private val onStatusDismiss: VoidAction,
    private val verdict: DiagnosisVerdict?, private val onVerdictDismiss: VoidAction,
    private val subscriptionResult: SubscriptionResult?, private val onSubscriptionDismiss: VoidAction,
    private val secondSheetVisible: Boolean, private val onSecondSheetChange: ValueAction,
    private val thirdSheetVisible: Boolean, private val onThirdSheetChange: ValueAction,
    private val firstSheetVisible: Boolean, private val onFirstSheetChange: ValueAction,
    private val destination: Destination, private val onOpen: ValueAction, private val onBack: VoidAction,
) : VoidAction {
    override fun invoke(): Any? {
        when {
            AppState.pendingSettings.value -> onOverlayDismiss.invoke()
            banner != null -> if (!banner.mandatory) onBannerDismiss.invoke() else onBack.invoke()
            criticalError != null -> onBack.invoke()
            infoMessage != null -> onInfoDismiss.invoke()
            supportVisible -> onSupportDismiss.invoke()
            prompt != null -> onPromptDismiss.invoke()
            notificationPrompt != null -> onNotificationDismiss.invoke()
            permissionRequestVisible -> onPermissionLater.invoke()
            permissionBlockedVisible -> onPermissionBlockedDismiss.invoke()
            connectionStatus != null -> onStatusDismiss.invoke()
            verdict != null -> onVerdictDismiss.invoke()
            subscriptionResult != null -> onSubscriptionDismiss.invoke()
            secondSheetVisible -> onSecondSheetChange.invoke(false)
            thirdSheetVisible -> onThirdSheetChange.invoke(false)
            firstSheetVisible -> onFirstSheetChange.invoke(false)
            destination != EmptyRoutingState.Home -> onOpen.invoke(EmptyRoutingState.Home)
            else -> onBack.invoke()
        }
        return Unit
    }
}

/**
 * The diagnosis dialog's buttons: each closes the dialog, then 0 changes the server, 1-3 check the
 * connection again and 4 refreshes the subscription.
 */
class VerdictAction(private val onDismiss: VoidAction, private val viewModel: VPNViewModel, private val kind: Int) : VoidAction {
    override fun invoke(): Any? {
        onDismiss.invoke()
        when (kind) {
            0 -> viewModel.switchServer("")
            4 -> viewModel.refreshSubscriptionInfo(true)
            else -> viewModel.recheckStatus()
        }
        return Unit
    }
}

/** The error dialog's "Повторить": the error counts as handled and the data loads again. */
class ErrorRetryAction(private val message: String, private val viewModel: VPNViewModel, private val shownError: MutableValue, private val kind: Int) :
    VoidAction {
    override fun invoke(): Any? {
        shownError.value = message
        viewModel.refreshServerState()
        return Unit
    }
}

/** The error dialog's "Закрыть": the error counts as handled. */
class ErrorDismissAction(private val message: String, private val kind: Int, private val shownError: MutableValue) : VoidAction {
    override fun invoke(): Any? {
        shownError.value = message
        return Unit
    }
}

object IconProvider {
    @JvmStatic
    fun errorIcon(): ImageVector = Icons.Filled.Warning
}

/** Restart blocks of the main screen's dialogs: each composes its dialog again with the same arguments. */
class StatusDialogRecompose(
    private val result: ConnectionStatus, private val onRetry: VoidAction, private val onSupport: VoidAction,
    private val onDismiss: VoidAction, private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, flags: Int) =
        VpnHelpers.showStatusDialog(result, onRetry, onSupport, onDismiss, c, ViewCompatBase.updateChangedFlags(changed or 1))
}

class SubscriptionDialogRecompose(
    private val result: SubscriptionResult, private val onRenew: VoidAction, private val onConnect: VoidAction,
    private val onRetry: VoidAction, private val onDismiss: VoidAction, private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, flags: Int) =
        VpnHelpers.showSubscriptionDialog(result, onRenew, onConnect, onRetry, onDismiss, c, ViewCompatBase.updateChangedFlags(changed or 1))
}

class VerdictDialogRecompose(
    private val verdict: DiagnosisVerdict, private val viewModel: VPNViewModel, private val onDismiss: VoidAction,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, flags: Int) =
        VpnHelpers.showVerdictDialog(verdict, viewModel, onDismiss, c, ViewCompatBase.updateChangedFlags(changed or 1))
}

/** The main screen's restart block: composes it again with the same arguments. */
class VpnScreenRecompose(
    private val vpnViewModel: VPNViewModel,
    private val destination: Destination,
    private val onOpen: ValueAction,
    private val tabIndex: Int,
    private val pageIndex: Int,
    private val firstSheetVisible: Boolean,
    private val onFirstSheetChange: ValueAction,
    private val secondSheetVisible: Boolean,
    private val onSecondSheetChange: ValueAction,
    private val thirdSheetVisible: Boolean,
    private val onThirdSheetChange: ValueAction,
    private val fourthSheetVisible: Boolean,
    private val onFourthSheetChange: ValueAction,
    private val onPrimaryAction: VoidAction,
    private val onSecondaryAction: VoidAction,
    private val permissionHintVisible: Boolean,
    private val onPermissionHintDismiss: VoidAction,
    private val permissionRequestVisible: Boolean,
    private val onPermissionAllow: VoidAction,
    private val onPermissionLater: VoidAction,
    private val permissionBlockedVisible: Boolean,
    private val onPermissionSupport: VoidAction,
    private val onPermissionBlockedDismiss: VoidAction,
    private val notificationPrompt: String?,
    private val canRequestNotifications: Boolean,
    private val onRequestNotifications: VoidAction,
    private val onOpenNotificationSettings: VoidAction,
    private val onNotificationDismiss: VoidAction,
    private val infoMessage: String?,
    private val onInfoDismiss: VoidAction,
    private val prompt: TextPair?,
    private val onPromptConfirm: VoidAction,
    private val onPromptDismiss: VoidAction,
    private val supportVisible: Boolean,
    private val onSupportDismiss: VoidAction,
    private val connectionStatus: ConnectionStatus?,
    private val onStatusRetry: VoidAction,
    private val onStatusSupport: VoidAction,
    private val onStatusDismiss: VoidAction,
    private val criticalError: CriticalError?,
    private val onCriticalSupport: VoidAction,
    private val onCriticalDismiss: VoidAction,
    private val verdict: DiagnosisVerdict?,
    private val onVerdictDismiss: VoidAction,
    private val subscriptionResult: SubscriptionResult?,
    private val onRenew: VoidAction,
    private val onConnect: VoidAction,
    private val onSubscriptionRetry: VoidAction,
    private val onSubscriptionDismiss: VoidAction,
    private val banner: BannerInfo?,
    private val onBannerAction: VoidAction,
    private val onBannerDismiss: VoidAction,
    private val onOverlayConfirm: VoidAction,
    private val onOverlayDismiss: VoidAction,
    private val onBack: VoidAction,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, flags: Int) = VpnHelpers.VpnScreen(
        vpnViewModel, destination, onOpen, tabIndex, pageIndex, firstSheetVisible, onFirstSheetChange, secondSheetVisible, onSecondSheetChange, thirdSheetVisible, onThirdSheetChange, fourthSheetVisible, onFourthSheetChange, onPrimaryAction, onSecondaryAction, permissionHintVisible, onPermissionHintDismiss, permissionRequestVisible, onPermissionAllow, onPermissionLater, permissionBlockedVisible, onPermissionSupport, onPermissionBlockedDismiss, notificationPrompt, canRequestNotifications, onRequestNotifications, onOpenNotificationSettings, onNotificationDismiss, infoMessage, onInfoDismiss, prompt, onPromptConfirm, onPromptDismiss, supportVisible, onSupportDismiss, connectionStatus, onStatusRetry, onStatusSupport, onStatusDismiss, criticalError, onCriticalSupport, onCriticalDismiss, verdict, onVerdictDismiss, subscriptionResult, onRenew, onConnect, onSubscriptionRetry, onSubscriptionDismiss, banner, onBannerAction, onBannerDismiss, onOverlayConfirm, onOverlayDismiss, onBack,
        c, ViewCompatBase.updateChangedFlags(changed or 1),
    )
}

/** The config's tab bar focus flag under the name the main screen reads it by. */
val MainConfig.tabBarFocusable: Boolean? get() = tvTabBarFocusable
