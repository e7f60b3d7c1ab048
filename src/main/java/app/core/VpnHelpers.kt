/*
 * Collects helpers for a TV VPN app: packing floats and type tags into Longs, the Compose VPN
 * screen with its status, subscription and diagnosis dialogs, precondition checks, a cached
 * warning icon, TV preference readers, stream copying, pointer loops for text selection and taps,
 * ExtractedText conversion, URI memory mapping and native library loading with an APK-extraction
 * fallback. The composables drive ComposerImpl directly, which the two file annotations permit,
 * and pass Compose's per-argument change bits down to each child call. VpnScreen shows at most one
 * dialog, chosen by a fixed priority, and hands the status, verdict and subscription cases to
 * their own composables. The only shared mutable state is the two icon fields.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.core

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.Process
import android.os.StrictMode
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.ImageVector as VectorImage
import androidx.compose.ui.platform.LocalContext
import app.core.SelectionTools as NodeTools
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.api.models.SmartStatusConfig
import io.zallator.mobile.api.models.SmartStatusTexts
import io.zallator.mobile.api.models.SupportConfig
import io.zallator.mobile.viewmodel.VPNViewModel
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object VpnHelpers {

    /**
     * Scales a packed size by a packed two-axis factor and rebuilds the result with
     * UiUtils.sizeOf. The factor's high 32 bits hold the x scale and its low 32 bits the y scale,
     * each as float bits. For a 100 by 40 size and a factor packed from 2.0f and 0.5f, the result
     * is 200 by 20. An unspecified factor throws IllegalStateException through Errors before any
     * multiplication.
     */
    @JvmStatic
    fun scaleTextUnitBy(size: Long, scaleFactor: Long): Long {
        val width = Sizes.width(size)
        val unspecified = ScaleFactors.UNSPECIFIED
        if (scaleFactor == unspecified) {
            Errors.throwIllegalState("ScaleFactor is unspecified")
        }
        // Shifting right by 32 brings the x scale's bits into the low half; toInt drops the rest
        // before Float.fromBits reinterprets them.
        val scaledWidth = Float.fromBits((scaleFactor shr 32).toInt()) * width
        val height = Sizes.height(size)
        if (scaleFactor == unspecified) {
            Errors.throwIllegalState("ScaleFactor is unspecified")
        }
        // Masking with 0xFFFFFFFF isolates the y scale's bits; the multiplied height becomes the
        // second component of the result.
        return UiUtils.sizeOf(scaledWidth, Float.fromBits((scaleFactor and 0xFFFFFFFFL).toInt()) * height)
    }

    /**
     * A packed value counts as unspecified when bits 32 through 39 are all zero, whatever the low
     * float bits hold. The tag 4294967296L used by packDouble and packInt sets bit 32, so their
     * results always test as specified, while a bare 0L tests as unspecified.
     */
    @JvmStatic
    fun isUnspecifiedType(type: Long): Boolean = (type and 0xFF00000000L) == 0L

    /**
     * Returns the value unchanged when density is NaN or at least 1.0f; otherwise multiplies its
     * alpha by density and writes it back through Colors.withAlpha. With alpha 0.8 and density 0.5
     * the result carries alpha 0.4. Density 0 gives alpha 0, and a negative density is passed on
     * unchecked.
     */
    @JvmStatic
    fun scaleTextUnit(density: Float, textUnit: Long): Long {
        if (density.isNaN() || density >= 1.0f) return textUnit
        return Colors.withAlpha(Colors.alpha(textUnit) * density, textUnit)
    }

    /**
     * Narrows the double to a float before tagging it, so precision beyond float is lost: 0.1
     * comes back as the nearest float, about 0.100000001.
     */
    @JvmStatic
    fun packDouble(value: Double): Long =
        packFloatAndLong(value.toFloat(), 4294967296L)

    /**
     * Converts through Float, which is exact only up to 2^24 in magnitude; 16777217 packs as
     * 16777216.
     */
    @JvmStatic
    fun packInt(value: Int): Long =
        packFloatAndLong(value.toFloat(), 4294967296L)

    /**
     * Puts first's raw bits in the high half and second's in the low half. The mask on second
     * matters for negative floats: -1.0f has bits 0xBF800000, which toLong sign-extends to
     * 0xFFFFFFFFBF800000. Without the mask the OR would overwrite first's bits with ones.
     */
    @JvmStatic
    fun packFloatPair(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

    /**
     * ORs the type over the float bits, so the type must leave the low 32 bits clear or the two
     * merge. toBits maps every NaN to one canonical pattern, unlike toRawBits in the pair packers.
     */
    @JvmStatic
    fun packFloatAndLong(value: Float, type: Long): Long =
        type or (value.toBits().toLong() and 0xFFFFFFFFL)

    /**
     * Produces the same layout as packFloatPair: first in the high 32 bits and second in the
     * masked low 32 bits, with raw NaN bits preserved.
     */
    @JvmStatic
    fun packRawFloatPair(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

    /**
     * Top-level VPN screen. It folds each argument's change state into six ints and skips entirely
     * when nothing changed and the composer allows skipping. Otherwise it rebuilds. It remembers a
     * shown-error state and a PanelController, starts effects for the sheets, errors, config and
     * panels, and installs a back handler. It then emits two nested full-size boxes. With a
     * banner, only the banner and the overlay are drawn. Without one, it draws TvScaffold and at
     * most one dialog chosen by priority. Side sheets follow inside the outer box, and the restart
     * scope re-invokes the function with the same arguments.
     */
    @JvmStatic
    fun VpnScreen(
        vpnViewModel: VPNViewModel,
        destination: Destination,
        onOpen: ValueAction,
        tabIndex: Int,
        pageIndex: Int,
        firstSheetVisible: Boolean,
        onFirstSheetChange: ValueAction,
        secondSheetVisible: Boolean,
        onSecondSheetChange: ValueAction,
        thirdSheetVisible: Boolean,
        onThirdSheetChange: ValueAction,
        fourthSheetVisible: Boolean,
        onFourthSheetChange: ValueAction,
        onPrimaryAction: VoidAction,
        onSecondaryAction: VoidAction,
        permissionHintVisible: Boolean,
        onPermissionHintDismiss: VoidAction,
        permissionRequestVisible: Boolean,
        onPermissionAllow: VoidAction,
        onPermissionLater: VoidAction,
        permissionBlockedVisible: Boolean,
        onPermissionSupport: VoidAction,
        onPermissionBlockedDismiss: VoidAction,
        notificationPrompt: String?,
        canRequestNotifications: Boolean,
        onRequestNotifications: VoidAction,
        onOpenNotificationSettings: VoidAction,
        onNotificationDismiss: VoidAction,
        infoMessage: String?,
        onInfoDismiss: VoidAction,
        prompt: TextPair?,
        onPromptConfirm: VoidAction,
        onPromptDismiss: VoidAction,
        supportVisible: Boolean,
        onSupportDismiss: VoidAction,
        connectionStatus: ConnectionStatus?,
        onStatusRetry: VoidAction,
        onStatusSupport: VoidAction,
        onStatusDismiss: VoidAction,
        criticalError: CriticalError?,
        onCriticalSupport: VoidAction,
        onCriticalDismiss: VoidAction,
        verdict: DiagnosisVerdict?,
        onVerdictDismiss: VoidAction,
        subscriptionResult: SubscriptionResult?,
        onRenew: VoidAction,
        onConnect: VoidAction,
        onSubscriptionRetry: VoidAction,
        onSubscriptionDismiss: VoidAction,
        banner: BannerInfo?,
        onBannerAction: VoidAction,
        onBannerDismiss: VoidAction,
        onOverlayConfirm: VoidAction,
        onOverlayDismiss: VoidAction,
        onBack: VoidAction,
        composer: Composer,
        changed: Int,
    ) {
        // The cast gives access to ComposerImpl's internal grouping calls; passing any other
        // Composer implementation fails here with ClassCastException.
        val c = composer as ComposerImpl
        // Every path below ends with the matching endRestartGroup, which makes the scope returned
        // there valid for recomposition.
        c.startRestartGroup(1663704327)
        // Bit flags recording which arguments changed since the previous composition.
        val dirty1 = changed or (if (c.changedInstance(vpnViewModel)) 4 else 2) or
            (if (c.changed(destination)) 32 else 16) or
            (if (c.changedInstance(onOpen)) 256 else 128) or
            (if (c.changedInt(tabIndex)) 2048 else 1024) or
            (if (c.changedInt(pageIndex)) 16384 else 8192) or
            (if (c.changedBoolean(firstSheetVisible)) 131072 else 65536) or
            (if (c.changedInstance(onFirstSheetChange)) 1048576 else 524288) or
            (if (c.changedBoolean(secondSheetVisible)) 8388608 else 4194304) or
            (if (c.changedInstance(onSecondSheetChange)) 67108864 else 33554432) or
            (if (c.changedBoolean(thirdSheetVisible)) 536870912 else 268435456)
        // Each argument owns a 3-bit slot starting at bit 1, ten per int. A 2 in the slot's lowest
        // bit means unchanged, and a 4 in its middle bit means changed. Only dirty1 also ORs in
        // the caller's changed, so bit 0 set by the caller survives and later forces
        // recomposition. Example: onThirdSheetChange is slot 0 here, so a new lambda sets bit 2.
        val dirty2 = (if (c.changedInstance(onThirdSheetChange)) 4 else 2) or
            (if (c.changedBoolean(fourthSheetVisible)) 32 else 16) or
            (if (c.changedInstance(onFourthSheetChange)) 256 else 128) or
            (if (c.changedInstance(onPrimaryAction)) 2048 else 1024) or
            (if (c.changedInstance(onSecondaryAction)) 16384 else 8192) or
            (if (c.changedBoolean(permissionHintVisible)) 131072 else 65536) or
            (if (c.changedInstance(onPermissionHintDismiss)) 1048576 else 524288) or
            (if (c.changedBoolean(permissionRequestVisible)) 8388608 else 4194304) or
            (if (c.changedInstance(onPermissionAllow)) 67108864 else 33554432) or
            (if (c.changedInstance(onPermissionLater)) 536870912 else 268435456)
        // notificationPrompt and infoMessage go through changed, which compares with equals, while
        // the lambdas go through changedInstance, which compares references. An equal string built
        // anew therefore does not count as a change, but a fresh lambda does.
        val dirty3 = (if (c.changedBoolean(permissionBlockedVisible)) 4 else 2) or
            (if (c.changedInstance(onPermissionSupport)) 32 else 16) or
            (if (c.changedInstance(onPermissionBlockedDismiss)) 256 else 128) or
            (if (c.changed(notificationPrompt)) 2048 else 1024) or
            (if (c.changedBoolean(canRequestNotifications)) 16384 else 8192) or
            (if (c.changedInstance(onRequestNotifications)) 131072 else 65536) or
            (if (c.changedInstance(onOpenNotificationSettings)) 1048576 else 524288) or
            (if (c.changedInstance(onNotificationDismiss)) 8388608 else 4194304) or
            (if (c.changed(infoMessage)) 67108864 else 33554432) or
            (if (c.changedInstance(onInfoDismiss)) 536870912 else 268435456)
        // Enums are tracked by ordinal, with -1 for null, so clearing the status registers as a
        // change: null gives -1 and the first constant gives 0.
        val statusOrdinal = connectionStatus?.ordinal ?: -1
        val dirty4 = (if (c.changed(prompt)) 4 else 2) or
            (if (c.changedInstance(onPromptConfirm)) 32 else 16) or
            (if (c.changedInstance(onPromptDismiss)) 256 else 128) or
            (if (c.changedBoolean(supportVisible)) 2048 else 1024) or
            (if (c.changedInstance(onSupportDismiss)) 16384 else 8192) or
            (if (c.changedInt(statusOrdinal)) 131072 else 65536) or
            (if (c.changedInstance(onStatusRetry)) 1048576 else 524288) or
            (if (c.changedInstance(onStatusSupport)) 8388608 else 4194304) or
            (if (c.changedInstance(onStatusDismiss)) 67108864 else 33554432) or
            (if (c.changed(criticalError)) 536870912 else 268435456)
        // Same ordinal encoding for the verdict; the subscription result below uses it inline.
        val verdictOrdinal = verdict?.ordinal ?: -1
        val dirty5 = (if (c.changedInstance(onCriticalSupport)) 4 else 2) or
            (if (c.changedInstance(onCriticalDismiss)) 32 else 16) or
            (if (c.changedInt(verdictOrdinal)) 256 else 128) or
            (if (c.changedInstance(onVerdictDismiss)) 2048 else 1024) or
            (if (c.changedInt(subscriptionResult?.ordinal ?: -1)) 16384 else 8192) or
            (if (c.changedInstance(onRenew)) 131072 else 65536) or
            (if (c.changedInstance(onConnect)) 1048576 else 524288) or
            (if (c.changedInstance(onSubscriptionRetry)) 8388608 else 4194304) or
            (if (c.changedInstance(onSubscriptionDismiss)) 67108864 else 33554432) or
            (if (c.changed(banner)) 536870912 else 268435456)
        // The slot at bits 10-12 belongs to onOverlayDismiss and is compared like the others.
        val dirty6 = (if (c.changedInstance(onBannerAction)) 4 else 2) or
            (if (c.changedInstance(onBannerDismiss)) 32 else 16) or
            (if (c.changedInstance(onOverlayConfirm)) 256 else 128) or
            (if (c.changedInstance(onOverlayDismiss)) 2048 else 1024) or
            (if (c.changedInstance(onBack)) 16384 else 8192)
        // The mask 0x12492493 selects bit 0 and the lowest bit of each of the ten slots. Equality
        // with 0x12492492 requires every slot to report unchanged and the force bit to be clear.
        // dirty6 has five slots, hence 0x2493 against 0x2492. A single changed argument, such as a
        // new banner leaving 4 instead of 2 in its slot, makes the whole screen recompose.
        if ((dirty1 and 0x12492493) == 306783378 && (dirty2 and 0x12492493) == 306783378 &&
            (dirty3 and 0x12492493) == 306783378 && (dirty4 and 0x12492493) == 306783378 &&
            (dirty5 and 0x12492493) == 306783378 && (dirty6 and 0x2493) == 9362 && c.skipping
        ) {
            // Keeps the previously emitted tree and remembered values as they are.
            c.skipToGroupEnd()
        } else {
            // Remembered slots are read in strict call order: each rememberedValue call consumes
            // the next slot of this group. Inserting, removing or reordering any remember step
            // below shifts which stored value every later step receives.
            var rememberedError = c.rememberedValue()
            val empty = ComposerDefaults.Empty
            // Empty marks a slot with nothing stored yet, which happens on the first composition
            // of this group.
            if (rememberedError == empty) {
                // Starts as null. The generic error dialog further down stays hidden while the
                // incoming error equals this value, and the error effect and both error actions
                // receive this state.
                rememberedError = ComposeUtils.mutableStateOf(null)
                c.updateRememberedValue(rememberedError)
            }
            val shownError = rememberedError as MutableValue
            var rememberedController = c.rememberedValue()
            if (rememberedController == empty) {
                // One controller per screen instance, kept across recompositions and shared by the
                // two panel effects, the sheet content and SideSheets.
                rememberedController = PanelController()
                c.updateRememberedValue(rememberedController)
            }
            val controller = rememberedController as PanelController
            // Each check tests one slot for the changed value. fourthSheetVisible is slot 1 of
            // dirty2 (bits 4-6), so a flip from false to true leaves 32 there.
            val fourthVisibleChanged = (dirty2 and 0x70) == 32
            val firstVisibleChanged = (dirty1 and 0x70000) == 131072
            val destinationChanged = (dirty1 and 0x70) == 32
            // The sheets effect captures all three values, so it is rebuilt whenever any of them
            // changes, and also on first composition.
            val sheetsKeysChanged = fourthVisibleChanged or firstVisibleChanged or destinationChanged
            var sheetsEffect = c.rememberedValue()
            if (sheetsKeysChanged || sheetsEffect == empty) {
                sheetsEffect = SheetsEffect(fourthSheetVisible, firstSheetVisible, destination, null)
                c.updateRememberedValue(sheetsEffect)
            }
            // Moves destination's slot from bits 4-6 down to bits 1-3, the first slot of
            // TvScaffold.show: a changed destination (32) becomes 4.
            val destinationDirty = (dirty1 shr 3) and 0xe
            // Keyed on the same three values, so the effect restarts with the freshly built block
            // each time one of them changes.
            Effects.launchedWithKeys(destination, firstSheetVisible, fourthSheetVisible, sheetsEffect as EffectBlock, c)
            // Starts as null until the view model's error source emits.
            val errorState = ComposeSupport.collectAsState(vpnViewModel.errorMessageLive, null, c, 48)
            val errorValue = errorState.value as String?
            val errorStateChanged = c.changed(errorState)
            var errorEffect = c.rememberedValue()
            // The effect holds the State object itself, so it is rebuilt only when collectAsState
            // hands back a different State.
            if (errorStateChanged || errorEffect == empty) {
                errorEffect = ScreenEffect(errorState, shownError, null, 6)
                c.updateRememberedValue(errorEffect)
            }
            // Keyed on the current error string, so each new value restarts the effect, including
            // a return to null.
            Effects.launched(c, errorEffect as EffectBlock, errorValue)
            val supportState = ComposeSupport.collectAsState(vpnViewModel.supportConfig, null, c, 48)
            val mainConfigState = ComposeSupport.collectAsState(vpnViewModel.mainConfigLive, null, c, 48)
            // Reading LocalContext subscribes this composition to it. The application context is
            // what the preference read and the config effect use.
            val applicationContext = (c.consume(LocalContext) as Context).applicationContext
            var focusableValue = c.rememberedValue()
            // The preference is read once and remembered for the life of this group. An absent
            // key, or any exception while reading, yields true.
            if (focusableValue == empty) {
                focusableValue = runCatching {
                    applicationContext.applicationContext
                        .getSharedPreferences("TvTabBarPrefs", 0)
                        .getBoolean("focusable", true)
                }.getOrDefault(true)
                c.updateRememberedValue(focusableValue)
            }
            val focusableByDefault = focusableValue as Boolean
            // A loaded main config decides tab-bar focus, and its field turns focus off only when
            // it is exactly false, so null counts as focusable. Before the config arrives, the
            // remembered preference is used. Example: a loaded config with the field null gives
            // true; no config with the preference false gives false.
            val mainConfig = mainConfigState.value as MainConfig?
            val tabBarFocusable = if (mainConfig != null) mainConfig.tabBarFocusable != false else focusableByDefault
            val currentMainConfig = mainConfigState.value as MainConfig?
            val configChanged = c.changed(mainConfigState) or c.changedInstance(applicationContext)
            var configEffect = c.rememberedValue()
            // Rebuilt when the config State or the application context instance changes; the
            // launch below is keyed on the config value itself.
            if (configChanged || configEffect == empty) {
                configEffect = ScreenEffect(mainConfigState, applicationContext, null, 7)
                c.updateRememberedValue(configEffect)
            }
            Effects.launched(c, configEffect as EffectBlock, currentMainConfig)
            // The first sheet's panel effect is rebuilt when its visibility slot reports a change
            // or the controller instance differs. It is relaunched each time that visibility
            // flips.
            val firstPanelChanged = firstVisibleChanged or c.changed(controller)
            var firstPanelEffect = c.rememberedValue()
            if (firstPanelChanged || firstPanelEffect == empty) {
                firstPanelEffect = PanelEffect(firstSheetVisible, controller, null, 0)
                c.updateRememberedValue(firstPanelEffect)
            }
            Effects.launched(c, firstPanelEffect as EffectBlock, firstSheetVisible)
            // Same pattern for the fourth sheet, using slot 1 of dirty2.
            val fourthPanelChanged = fourthVisibleChanged or c.changed(controller)
            var fourthPanelEffect = c.rememberedValue()
            if (fourthPanelChanged || fourthPanelEffect == empty) {
                fourthPanelEffect = PanelEffect(fourthSheetVisible, controller, null, 1)
                c.updateRememberedValue(fourthPanelEffect)
            }
            Effects.launched(c, fourthPanelEffect as EffectBlock, fourthSheetVisible)
            // True when any dialog source is active, including the global overlay; it only gates
            // the generic error dialog further down.
            val dialogShown = permissionRequestVisible || OverlayState.visible.value as Boolean ||
                permissionBlockedVisible || notificationPrompt != null || infoMessage != null ||
                prompt != null || supportVisible || criticalError != null || connectionStatus != null ||
                verdict != null || subscriptionResult != null
            // Slot checks for the sheet setters. onSecondSheetChange is slot 8 of dirty1 (bits
            // 25-27), so a new lambda leaves 0x4000000 there. onThirdSheetChange is slot 0 of
            // dirty2, and onFirstSheetChange is slot 6 of dirty1.
            val secondSetterChanged = (dirty1 and 0xe000000) == 67108864
            val thirdSetterChanged = (dirty2 and 0xe) == 4
            val firstSetterChanged = (dirty1 and 0x380000) == 1048576
            // ORs together the changed-slot tests for the arguments BackAction captures. If all of
            // them report unchanged and an action is already stored, the stored one is reused.
            val backChanged = ((dirty5 and 0x70000000) == 536870912) or ((dirty6 and 0x70) == 32) or
                ((dirty4 and 0x70000000) == 536870912) or ((dirty3 and 0xe000000) == 67108864) or
                ((dirty3 and 0x70000000) == 536870912) or ((dirty4 and 0x1c00) == 2048) or
                ((dirty4 and 0xe000) == 16384) or ((dirty4 and 0xe) == 4) or ((dirty4 and 0x70) == 32) or
                ((dirty3 and 0x1c00) == 2048) or ((dirty3 and 0x1c00000) == 8388608) or
                ((dirty2 and 0x1c00000) == 8388608) or ((dirty2 and 0x70000000) == 536870912) or
                ((dirty3 and 0xe) == 4) or ((dirty3 and 0x380) == 256) or ((dirty4 and 0x70000) == 131072) or
                ((dirty4 and 0xe000000) == 67108864) or ((dirty5 and 0x380) == 256) or
                ((dirty5 and 0x1c00) == 2048) or ((dirty5 and 0xe000) == 16384) or
                ((dirty5 and 0xe000000) == 67108864) or ((dirty1 and 0x1c00000) == 8388608) or
                secondSetterChanged or ((dirty1 and 0x70000000) == 536870912) or thirdSetterChanged or
                firstVisibleChanged or firstSetterChanged or destinationChanged or
                ((dirty1 and 0x380) == 256) or ((dirty6 and 0xe000) == 16384) or
                ((dirty6 and 0x1c00) == 2048)
            // The slot is read before the decision, so it is consumed either way. The stored
            // action is replaced only when a captured argument changed, or on first composition.
            var backAction = c.rememberedValue()
            var shownBanner: BannerInfo?
            if (!backChanged && backAction != empty) {
                shownBanner = banner
            } else {
                // Captures the dialog, banner and sheet state together with their callbacks,
                // destination, onOpen and onBack, so the single handler installed below sees their
                // current values.
                backAction = BackAction(
                    onOverlayDismiss, banner, onBannerDismiss, criticalError, infoMessage, onInfoDismiss,
                    supportVisible, onSupportDismiss, prompt, onPromptConfirm, notificationPrompt,
                    onNotificationDismiss, permissionRequestVisible, onPermissionLater, permissionBlockedVisible,
                    onPermissionBlockedDismiss, connectionStatus, onStatusDismiss, verdict, onVerdictDismiss,
                    subscriptionResult, onSubscriptionDismiss, secondSheetVisible, onSecondSheetChange,
                    thirdSheetVisible, onThirdSheetChange, firstSheetVisible, onFirstSheetChange, destination,
                    onOpen, onBack,
                )
                // shownBanner starts as banner on both paths; the banner branch may swap in a copy
                // carrying pending overlay text.
                shownBanner = banner
                c.updateRememberedValue(backAction)
            }
            // Enabled unconditionally, so this handler receives every back press while the screen
            // is composed, and BackAction alone decides the outcome.
            ComposeUtils.backHandler(true, backAction as VoidAction, c, 6, 0)
            // Emits the outer full-size box. A reusable node is created on insertion or reused
            // otherwise, and then its measure policy, composition locals, key hash and
            // materialized modifier are applied in that order.
            val root = BaseModifier
            val outerModifier = root.fillMaxSize()
            val topStart = UiConstants.TOP_START
            val outerPolicy = BoxLayouts.measurePolicy(topStart, false)
            val outerHash = CompositionKeys.currentKeyHash(c)
            val outerLocals = c.currentCompositionLocalMap
            val outerMaterialized = ComposeSupport.materializeModifier(c, outerModifier)
            val outerFactory = NodeOps.nodeFactory()
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(outerFactory)
            } else {
                c.useNode()
            }
            Updaters.set(c, NodeOps.setMeasurePolicy(), outerPolicy)
            Updaters.set(c, NodeOps.setLocalMap(), outerLocals)
            val outerHashSetter = NodeOps.setKeyHash()
            // The key hash is written only on insertion or when the remembered hash differs, which
            // avoids a redundant update on every pass.
            if (c.inserting || c.rememberedValue() != outerHash) {
                NodeUpdates.updateKeyHash(outerHash, c, outerHash, outerHashSetter)
            }
            Updaters.set(c, NodeOps.setModifier(), outerMaterialized)
            // The inner box is emitted as a child of the outer one with the same top-start policy.
            // It stays open until the first endNode after the dialogs.
            val innerModifier = root.fillMaxSize()
            val innerPolicy = BoxLayouts.measurePolicy(topStart, false)
            val innerHash = CompositionKeys.currentKeyHash(c)
            val innerLocals = c.currentCompositionLocalMap
            val innerMaterialized = ComposeSupport.materializeModifier(c, innerModifier)
            val innerFactory = NodeOps.nodeFactory()
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(innerFactory)
            } else {
                c.useNode()
            }
            Updaters.set(c, NodeOps.setMeasurePolicy(), innerPolicy)
            Updaters.set(c, NodeOps.setLocalMap(), innerLocals)
            val innerHashSetter = NodeOps.setKeyHash()
            if (c.inserting || c.rememberedValue() != innerHash) {
                NodeUpdates.updateKeyHash(innerHash, c, innerHash, innerHashSetter)
            }
            Updaters.set(c, NodeOps.setModifier(), innerMaterialized)
            // This group separates the banner layout from the normal one, so switching between
            // them replaces the whole subtree instead of reusing nodes.
            c.startReplaceGroup(409240153)
            // A banner takes over the screen: neither the scaffold nor any other dialog is
            // composed while it is non-null.
            if (banner != null) {
                c.startReplaceGroup(408869237)
                // Pending text from the global overlay replaces the banner's third field in a
                // copy; the other five fields carry over.
                val pendingText = OverlayState.pendingText.value as String?
                if (pendingText != null) {
                    shownBanner = BannerInfo(
                        banner.title, banner.subtitle, pendingText, banner.mandatory,
                        banner.primaryText, banner.secondaryText,
                    )
                }
                val hasPendingText = pendingText != null
                // Mandatory banners get no dismiss callback. The changed value moves
                // onBannerAction's slot from dirty6 bits 1-3 up to bits 4-6, its slot as the
                // second argument: a changed callback (4) becomes 32.
                PromptDialogs.banner(
                    shownBanner, onBannerAction, if (banner.mandatory) null else onBannerDismiss, null,
                    hasPendingText, c, (dirty6 shl 3) and 0x70,
                )
                // Both arms open exactly one group, so the endReplaceGroup after them always has a
                // partner. The three closing calls then end this group, the banner group and the
                // outer replace group in turn.
                if (OverlayState.visible.value as Boolean) {
                    c.startReplaceGroup(409495747)
                    // Shifting dirty6 right by 6 brings the slots of onOverlayConfirm and
                    // onOverlayDismiss (bits 7-12) down to bits 1-6, the callee's first two slots.
                    OverlayState.content(onOverlayConfirm, onOverlayDismiss, c, (dirty6 shr 6) and 0x7e)
                } else {
                    c.startReplaceGroup(329224967)
                }
                c.endReplaceGroup()
                c.endReplaceGroup()
                c.endReplaceGroup()
            } else {
                // An empty group under the same key as the other empty branches keeps the group
                // sequence aligned when there is no banner.
                c.startReplaceGroup(329224967)
                c.endReplaceGroup()
                // Tells the scaffold whether any of the four side sheets is open.
                val anySheetVisible = fourthSheetVisible || firstSheetVisible || secondSheetVisible || thirdSheetVisible
                val screenContent = ScreenContent(
                    fourthSheetVisible, vpnViewModel, onFourthSheetChange, onPrimaryAction, onSecondaryAction,
                    controller, secondSheetVisible, onSecondSheetChange, thirdSheetVisible, onThirdSheetChange,
                    firstSheetVisible, onFirstSheetChange,
                )
                // Wraps ScreenContent in a composable lambda remembered under a fixed key; the
                // tabs lambda below is built the same way.
                val sheetContent = ComposableLambdas.remember(1867042620, screenContent, c)
                val tabsContent = ComposableLambdas.remember(
                    -1877362794,
                    TabsContent(
                        vpnViewModel, onFirstSheetChange, tabIndex, onOpen, onFourthSheetChange,
                        onSecondSheetChange, onThirdSheetChange,
                    ),
                    c,
                )
                // Shifting dirty1 left by 3 moves its slots one position up. onOpen (bits 7-9)
                // lands in bits 10-12, and pageIndex (bits 13-15) lands in bits 16-18, matching
                // their positions 3 and 5 in TvScaffold.show. 0xd80000 writes 0b011 into slots 6
                // and 7 for the two remembered lambdas, the value Compose uses for static
                // arguments.
                val shiftedDirty1 = dirty1 shl 3
                TvScaffold.show(
                    destination, anySheetVisible, tabBarFocusable, onOpen, null, pageIndex, sheetContent,
                    tabsContent, c,
                    destinationDirty or 0xd80000 or (shiftedDirty1 and 0x1c00) or (shiftedDirty1 and 0x70000),
                )
                // Dialogs follow a strict priority, and at most one is composed. The order is
                // critical error, overlay, permission hint, permission request, blocked
                // permission, notification prompt, info message, support, prompt, connection
                // status, verdict, subscription result, and finally the generic error.
                if (criticalError != null) {
                    c.startReplaceGroup(414310729)
                    val message = criticalError.message
                    // Shifting dirty5 left by 6 moves onCriticalSupport (bits 1-3) to bits 7-9 and
                    // onCriticalDismiss (bits 4-6) to bits 10-12, the slots of messageDialog's
                    // arguments 2 and 3.
                    val shifted = dirty5 shl 6
                    UiUtils.messageDialog(
                        "\u041a\u0440\u0438\u0442\u0438\u0447\u0435\u0441\u043a\u0430\u044f \u043e\u0448\u0438\u0431\u043a\u0430",
                        "\u041e\u0431\u0440\u0430\u0442\u0438\u0442\u044c\u0441\u044f \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443",
                        onCriticalSupport, onCriticalDismiss, null, message,
                        "\u0417\u0430\u043a\u0440\u044b\u0442\u044c", false, null, false, false, c,
                        (shifted and 0x380) or 0x180000 or (shifted and 0x1c00), 6, 912,
                    )
                    c.endReplaceGroup()
                } else {
                    if (OverlayState.visible.value as Boolean) {
                        c.startReplaceGroup(-1233542849)
                        OverlayState.content(onOverlayConfirm, onOverlayDismiss, c, (dirty6 shr 6) and 0x7e)
                        c.endReplaceGroup()
                    } else if (permissionHintVisible) {
                        c.startReplaceGroup(415396163)
                        // The same callback serves both buttons. Shifting dirty2 right by 12 moves
                        // onPermissionHintDismiss from bits 19-21 to bits 7-9, and shifting it
                        // right by 9 copies it to bits 10-12. Both callback slots therefore report
                        // its change state.
                        UiUtils.messageDialog(
                            "\u0420\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u043d\u0430 VPN",
                            "\u041f\u043e\u043d\u044f\u0442\u043d\u043e", onPermissionHintDismiss,
                            onPermissionHintDismiss, null,
                            "\u0421\u0435\u0439\u0447\u0430\u0441 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440 \u0441\u043f\u0440\u043e\u0441\u0438\u0442, \u043c\u043e\u0436\u043d\u043e \u043b\u0438 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044e \u0432\u043a\u043b\u044e\u0447\u0430\u0442\u044c VPN. \u0422\u0430\u043a \u043e\u043d \u0441\u043f\u0440\u0430\u0448\u0438\u0432\u0430\u0435\u0442 \u0443 \u043b\u044e\u0431\u043e\u0433\u043e VPN \u043e\u0434\u0438\u043d \u0440\u0430\u0437. \u0412 \u0435\u0433\u043e \u043e\u043a\u043d\u0435 \u0441\u0442\u0440\u0435\u043b\u043a\u043e\u0439 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u00ab\u041e\u041a\u00bb \u0438 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u041e\u041a \u043d\u0430 \u043f\u0443\u043b\u044c\u0442\u0435 \u2014 VPN \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u0441\u044f \u0441\u0430\u043c.",
                            null, false, null, false, false, c,
                            ((dirty2 shr 12) and 0x380) or 0x30000036 or ((dirty2 shr 9) and 0x1c00), 6, 464,
                        )
                        c.endReplaceGroup()
                    } else if (permissionRequestVisible) {
                        c.startReplaceGroup(416205542)
                        // Shifting right by 18 moves onPermissionAllow (bits 25-27) to bits 7-9
                        // and onPermissionLater (bits 28-30) to bits 10-12.
                        val shifted = dirty2 shr 18
                        UiUtils.messageDialog(
                            "\u041d\u0443\u0436\u043d\u043e \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u043d\u0430 VPN",
                            "\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c", onPermissionAllow,
                            onPermissionLater, null,
                            "\u0422\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440 \u0441\u043f\u0440\u0430\u0448\u0438\u0432\u0430\u0435\u0442 \u0435\u0433\u043e \u0443 \u043b\u044e\u0431\u043e\u0433\u043e VPN-\u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u043e\u0434\u0438\u043d \u0440\u0430\u0437. \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c\u00bb, \u0437\u0430\u0442\u0435\u043c \u0432 \u043e\u043a\u043d\u0435 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0430 \u0441\u0442\u0440\u0435\u043b\u043a\u043e\u0439 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u00ab\u041e\u041a\u00bb \u2014 VPN \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u0441\u044f \u0441\u0430\u043c.",
                            "\u041d\u0435 \u0441\u0435\u0439\u0447\u0430\u0441", false, null, false, false, c,
                            0x180036 or (shifted and 0x380) or (shifted and 0x1c00), 6, 912,
                        )
                        c.endReplaceGroup()
                    } else if (permissionBlockedVisible) {
                        c.startReplaceGroup(417451711)
                        // Shifting left by 3 moves onPermissionSupport (bits 4-6) and
                        // onPermissionBlockedDismiss (bits 7-9) into the callback slots at bits
                        // 7-12.
                        val shifted = dirty3 shl 3
                        UiUtils.messageDialog(
                            "\u0422\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440 \u043d\u0435 \u0434\u0430\u0451\u0442 \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u044c VPN",
                            "\u041d\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443",
                            onPermissionSupport, onPermissionBlockedDismiss, null,
                            "\u041e\u043a\u043d\u043e \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f VPN \u043d\u0430 \u044d\u0442\u043e\u043c \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0435 \u043d\u0435 \u043e\u0442\u043a\u0440\u044b\u0432\u0430\u0435\u0442\u0441\u044f. \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u041d\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443\u00bb \u2014 \u043f\u043e\u0434\u0441\u043a\u0430\u0436\u0435\u043c, \u0447\u0442\u043e \u0441\u0434\u0435\u043b\u0430\u0442\u044c.",
                            "\u0417\u0430\u043a\u0440\u044b\u0442\u044c", false, null, false, false, c,
                            0x180036 or (shifted and 0x380) or (shifted and 0x1c00), 0, 1936,
                        )
                        c.endReplaceGroup()
                    } else if (notificationPrompt != null) {
                        c.startReplaceGroup(418681047)
                        // canRequestNotifications chooses the confirm label, the confirm action
                        // and the body text together, so the request path and the settings path
                        // never mix. Only onNotificationDismiss's slot is forwarded, moved from
                        // bits 22-24 to 10-12. The confirm slot is left for the callee to compare
                        // because its value is picked here.
                        UiUtils.messageDialog(
                            "\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f",
                            if (canRequestNotifications) "\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c"
                            else "\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438",
                            if (canRequestNotifications) onRequestNotifications else onOpenNotificationSettings,
                            onNotificationDismiss, null,
                            if (canRequestNotifications)
                                "\u0411\u0435\u0437 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f \u043d\u0430 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f VPN \u043d\u0435 \u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u0441\u044f. \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c\u00bb \u0438 \u0432 \u043e\u043a\u043d\u0435 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0430 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u00ab\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c\u00bb."
                            else
                                "\u0411\u0435\u0437 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f \u043d\u0430 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f VPN \u043d\u0435 \u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u0441\u044f. \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438\u00bb \u0438 \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u0434\u043b\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f.",
                            "\u041d\u0435 \u0441\u0435\u0439\u0447\u0430\u0441", false, null, false, false, c,
                            ((dirty3 shr 12) and 0x1c00) or 0x180006, 0, 1936,
                        )
                        c.endReplaceGroup()
                    } else if (infoMessage != null) {
                        c.startReplaceGroup(-1233386574)
                        // Shifting right by 24 brings infoMessage and onInfoDismiss (bits 25-30)
                        // down to the callee's first two slots.
                        InfoDialogs.show(infoMessage, onInfoDismiss, null, null, c, (dirty3 shr 24) and 0x7e, 12)
                        c.endReplaceGroup()
                    } else if (supportVisible) {
                        c.startReplaceGroup(-1233379186)
                        // Either config may still be null while loading; the helper receives them
                        // as they are.
                        val link = UiUtils.supportLink(
                            supportState.value as SupportConfig?,
                            mainConfigState.value as MainConfig?,
                        )
                        val support = UiUtils.activeSupport(supportState.value as SupportConfig?)
                        // The contacts come from the active support entry and are null when none
                        // is active.
                        val primaryContact = support?.primaryContact
                        val secondSupport = UiUtils.activeSupport(supportState.value as SupportConfig?)
                        // Shifting right by 9 moves onSupportDismiss from bits 13-15 to bits 4-6,
                        // its slot as the second argument.
                        UiUtils.supportDialog(
                            link, onSupportDismiss, primaryContact, secondSupport?.secondaryContact, c,
                            (dirty4 shr 9) and 0x70, 0,
                        )
                        c.endReplaceGroup()
                    } else if (prompt != null) {
                        c.startReplaceGroup(-1233364595)
                        // The prompt's parts are cast to String, so a pair holding other types
                        // fails with ClassCastException. Shifting left by 3 moves onPromptConfirm
                        // and onPromptDismiss (bits 4-9) into the callback slots at bits 7-12.
                        PromptDialogs.text(
                            prompt.first as String, prompt.second as String, onPromptConfirm, onPromptDismiss, c,
                            (dirty4 shl 3) and 0x1f80,
                        )
                        c.endReplaceGroup()
                    } else if (connectionStatus != null) {
                        c.startReplaceGroup(-1233356671)
                        // Shifting right by 15 lines up dirty4's slots 5 through 8 (the status
                        // ordinal and its three callbacks, bits 16-27) with the callee's slots 0
                        // through 3. The callee therefore need not compare them again.
                        showStatusDialog(
                            connectionStatus, onStatusRetry, onStatusSupport, onStatusDismiss, c,
                            (dirty4 shr 15) and 0x1ffe,
                        )
                        c.endReplaceGroup()
                    } else if (verdict != null) {
                        c.startReplaceGroup(-1233349260)
                        // Builds the callee's three slots from two sources. The verdict ordinal
                        // moves from dirty5 bits 7-9 to bits 1-3. The view model moves from dirty1
                        // bits 1-3 to bits 4-6 through the earlier left shift. onVerdictDismiss
                        // moves from dirty5 bits 10-12 to bits 7-9.
                        showVerdictDialog(
                            verdict, vpnViewModel, onVerdictDismiss, c,
                            ((dirty5 shr 6) and 0xe) or (shiftedDirty1 and 0x70) or ((dirty5 shr 3) and 0x380),
                        )
                        c.endReplaceGroup()
                    } else if (subscriptionResult != null) {
                        c.startReplaceGroup(-1233343148)
                        // Shifting right by 12 aligns dirty5's slots 4 through 8 (the subscription
                        // ordinal and four callbacks, bits 13-27) with the callee's slots 0
                        // through 4.
                        showSubscriptionDialog(
                            subscriptionResult, onRenew, onConnect, onSubscriptionRetry, onSubscriptionDismiss, c,
                            (dirty5 shr 12) and 0xfffe,
                        )
                        c.endReplaceGroup()
                    } else {
                        // The generic error dialog appears only when no other dialog source is
                        // active, the error is non-blank and it differs from the value in
                        // shownError. Example: if shownError already holds the same text, nothing
                        // is shown until a different error arrives.
                        val errorText = errorState.value as String?
                        if (!dialogShown && errorText != null && !StringHelper.isBlank(errorText) &&
                            errorState.value != shownError.value
                        ) {
                            c.startReplaceGroup(421693441)
                            val current = errorState.value as String?
                            val message = current ?: ""
                            // Shown with the error icon; both actions capture the message and
                            // shownError.
                            val icon = IconProvider.errorIcon()
                            // Retry is rebuilt when the message or the view model changes; close
                            // is rebuilt only when the message changes.
                            val retryChanged = c.changed(message) or c.changedInstance(vpnViewModel)
                            var onErrorRetry = c.rememberedValue()
                            if (retryChanged || onErrorRetry == empty) {
                                onErrorRetry = ErrorRetryAction(message, vpnViewModel, shownError, 0)
                                c.updateRememberedValue(onErrorRetry)
                            }
                            val messageChanged = c.changed(message)
                            var onErrorClose = c.rememberedValue()
                            if (messageChanged || onErrorClose == empty) {
                                onErrorClose = ErrorDismissAction(message, 4, shownError)
                                c.updateRememberedValue(onErrorClose)
                            }
                            UiUtils.messageDialog(
                                "\u041e\u0448\u0438\u0431\u043a\u0430",
                                "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c",
                                onErrorRetry as VoidAction, onErrorClose as VoidAction, null, message,
                                "\u0417\u0430\u043a\u0440\u044b\u0442\u044c", false, icon, false, false, c,
                                1572918, 0, 1680,
                            )
                        } else {
                            // An empty group keeps the sequence balanced when no error dialog is
                            // due.
                            c.startReplaceGroup(329224967)
                        }
                        c.endReplaceGroup()
                    }
                }
                // Closes the replace group opened for the banner/normal split.
                c.endReplaceGroup()
            }
            // Ends the inner box. SideSheets and the extra content that follow become later
            // children of the outer box, so they are laid over the inner content.
            c.endNode()
            var closeFirst = c.rememberedValue()
            // Each sheet closer wraps its setter and is rebuilt only when that setter's slot
            // reports a change.
            if (firstSetterChanged || closeFirst == empty) {
                closeFirst = SheetCloser(onFirstSheetChange, 10)
                c.updateRememberedValue(closeFirst)
            }
            var closeSecond = c.rememberedValue()
            if (secondSetterChanged || closeSecond == empty) {
                closeSecond = SheetCloser(onSecondSheetChange, 11)
                c.updateRememberedValue(closeSecond)
            }
            var closeThird = c.rememberedValue()
            if (thirdSetterChanged || closeThird == empty) {
                closeThird = SheetCloser(onThirdSheetChange, 12)
                c.updateRememberedValue(closeThird)
            }
            // onFourthSheetChange is slot 2 of dirty2 (bits 7-9); a new lambda leaves 256 there.
            val fourthSetterChanged = (dirty2 and 0x380) == 256
            var closeFourth = c.rememberedValue()
            if (fourthSetterChanged || closeFourth == empty) {
                closeFourth = SheetCloser(onFourthSheetChange, 13)
                c.updateRememberedValue(closeFourth)
            }
            // Keeps the view model's slot in place and moves onOpen from dirty1 bits 7-9 to bits
            // 19-21, its slot as the seventh argument.
            SideSheets.show(
                vpnViewModel, controller, closeFirst as VoidAction, closeSecond as VoidAction,
                closeThird as VoidAction, closeFourth as VoidAction, onOpen, c,
                (dirty1 and 0xe) or ((dirty1 shl 12) and 0x380000),
            )
            SharedUtils.extraContent(null, c, 0)
            // Ends the outer box.
            c.endNode()
        }
        // endRestartGroup returns null when nothing in this pass can trigger recomposition.
        // Otherwise the scope is told to re-run VpnScreen with the same arguments and the caller's
        // original changed value, not the computed dirty values.
        val scope = c.endRestartGroup()
        scope?.updateScope(
            VpnScreenRecompose(
                vpnViewModel, destination, onOpen, tabIndex, pageIndex, firstSheetVisible, onFirstSheetChange,
                secondSheetVisible, onSecondSheetChange, thirdSheetVisible, onThirdSheetChange, fourthSheetVisible,
                onFourthSheetChange, onPrimaryAction, onSecondaryAction, permissionHintVisible,
                onPermissionHintDismiss, permissionRequestVisible, onPermissionAllow, onPermissionLater,
                permissionBlockedVisible, onPermissionSupport, onPermissionBlockedDismiss, notificationPrompt,
                canRequestNotifications, onRequestNotifications, onOpenNotificationSettings, onNotificationDismiss,
                infoMessage, onInfoDismiss, prompt, onPromptConfirm, onPromptDismiss, supportVisible,
                onSupportDismiss, connectionStatus, onStatusRetry, onStatusSupport, onStatusDismiss, criticalError,
                onCriticalSupport, onCriticalDismiss, verdict, onVerdictDismiss, subscriptionResult, onRenew,
                onConnect, onSubscriptionRetry, onSubscriptionDismiss, banner, onBannerAction, onBannerDismiss,
                onOverlayConfirm, onOverlayDismiss, onBack, changed,
            ),
        )
    }

    /**
     * Shows the dialog for one connection status. An API error while ClockState reports an invalid
     * clock gets its own dialog and an early return. Otherwise the ordinal picks the case. Ordinal
     * 0 draws nothing. Ordinals 1 to 3 show a short dialog whose two buttons both call onDismiss.
     * Ordinal 4 offers onRetry and onDismiss, and ordinal 5 offers onRetry and onSupport. Any
     * other ordinal throws NoWhenBranchMatchedException.
     */
    @JvmStatic
    fun showStatusDialog(
        result: ConnectionStatus,
        onRetry: VoidAction,
        onSupport: VoidAction,
        onDismiss: VoidAction,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer as ComposerImpl
        c.startRestartGroup(-573176598)
        // A slot is compared only when the caller left it uncertain (all zero); otherwise the
        // caller's value is trusted. VpnScreen passes every slot already filled, so a call from
        // there makes no comparisons here.
        var dirty = if ((changed and 6) == 0) (if (c.changedInt(result.ordinal)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (c.changedInstance(onRetry)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (c.changedInstance(onSupport)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (c.changedInstance(onDismiss)) 2048 else 1024)
        }
        // 0x493 selects bit 0 and the lowest bit of the four slots; 0x492 means everything is
        // unchanged and recomposition is not forced.
        if ((dirty and 0x493) == 1170 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            if (result == ConnectionStatus.API_ERROR && ClockState.isTimeInvalid) {
                c.startReplaceGroup(1286465004)
                // Shifting left by 3 moves onRetry (bits 4-6) and onSupport (bits 7-9) into the
                // callback slots at bits 7-12.
                val shifted = dirty shl 3
                UiUtils.messageDialog(
                    "\u041d\u0430 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0435 \u043d\u0435\u0432\u0435\u0440\u043d\u044b\u0435 \u0434\u0430\u0442\u0430 \u0438 \u0432\u0440\u0435\u043c\u044f",
                    "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c", onRetry, onSupport, null,
                    "\u0418\u0437\u2011\u0437\u0430 \u044d\u0442\u043e\u0433\u043e \u0441\u0435\u0440\u0432\u0435\u0440 \u043d\u0435 \u043f\u0440\u0438\u043d\u0438\u043c\u0430\u0435\u0442 \u0437\u0430\u043f\u0440\u043e\u0441\u044b. \u041e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0430 \u2192 \u00ab\u0414\u0430\u0442\u0430 \u0438 \u0432\u0440\u0435\u043c\u044f\u00bb, \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u043e\u0435 \u0432\u0440\u0435\u043c\u044f \u0438 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c\u00bb.",
                    "\u041d\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443",
                    false, null, false, false, c, (shifted and 0x380) or 0x180036 or (shifted and 0x1c00), 0, 1936,
                )
                // Closes the replace group opened just above before leaving the restart group
                // early.
                c.end(false)
                val scope = c.endRestartGroup()
                if (scope != null) {
                    scope.block = StatusDialogRecompose(result, onRetry, onSupport, onDismiss, changed, 0)
                }
                // The early return skips the shared ending below, so this path registers its own
                // recompose lambda first.
                return
            }
            // Opens and immediately closes an empty group, so the group sequence has the same
            // shape whether or not the clock case applies.
            c.startReplaceGroup(1191725656)
            c.end(false)
            when (result.ordinal) {
                0 -> {
                    c.startReplaceGroup(-1066805778)
                    c.end(false)
                }
                1 -> {
                    c.startReplaceGroup(-1066813792)
                    // onDismiss fills both callback arguments. Shifting right by 3 moves its slot
                    // from bits 10-12 to bits 7-9, and the unshifted 0x1c00 keeps it at bits
                    // 10-12.
                    UiUtils.messageDialog(
                        "\u041c\u0435\u043d\u044f\u0435\u043c \u0441\u0435\u0440\u0432\u0435\u0440, \u043f\u043e\u0434\u043e\u0436\u0434\u0438\u0442\u0435\u2026",
                        "\u041f\u043e\u043d\u044f\u0442\u043d\u043e", onDismiss, onDismiss, null, null, null, false,
                        null, false, false, c, ((dirty shr 3) and 0x380) or 0x30000036 or (dirty and 0x1c00), 0, 1520,
                    )
                    c.end(false)
                }
                2 -> {
                    c.startReplaceGroup(-1066822304)
                    UiUtils.messageDialog(
                        "\u041f\u043e\u043b\u0443\u0447\u0430\u0435\u043c \u043a\u043b\u044e\u0447, \u043f\u043e\u0434\u043e\u0436\u0434\u0438\u0442\u0435\u2026",
                        "\u041f\u043e\u043d\u044f\u0442\u043d\u043e", onDismiss, onDismiss, null, null, null, false,
                        null, false, false, c, ((dirty shr 3) and 0x380) or 0x30000036 or (dirty and 0x1c00), 0, 1520,
                    )
                    c.end(false)
                }
                3 -> {
                    c.startReplaceGroup(-1066830783)
                    UiUtils.messageDialog(
                        "\u0417\u0430\u0433\u0440\u0443\u0436\u0430\u0435\u043c \u0434\u0430\u043d\u043d\u044b\u0435, \u0441\u0435\u043a\u0443\u043d\u0434\u0443\u2026",
                        "\u041f\u043e\u043d\u044f\u0442\u043d\u043e", onDismiss, onDismiss, null, null, null, false,
                        null, false, false, c, ((dirty shr 3) and 0x380) or 0x30000036 or (dirty and 0x1c00), 0, 1520,
                    )
                    c.end(false)
                }
                4 -> {
                    c.startReplaceGroup(1286990082)
                    // Shifting left by 3 moves onRetry into bits 7-9; onDismiss already sits at
                    // bits 10-12.
                    UiUtils.messageDialog(
                        "\u041d\u0435\u0442 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0430",
                        "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c", onRetry, onDismiss, null,
                        "\u0414\u043b\u044f \u043f\u0435\u0440\u0432\u043e\u0433\u043e \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f \u043d\u0443\u0436\u043d\u043e \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u043a\u043b\u044e\u0447 \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u0430, \u0430 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443 \u0441\u0435\u0439\u0447\u0430\u0441 \u043d\u0435\u0442. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 Wi\u2011Fi \u0438\u043b\u0438 \u0441\u0435\u0442\u0435\u0432\u043e\u0439 \u043a\u0430\u0431\u0435\u043b\u044c: \u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0443 \u0440\u043e\u0443\u0442\u0435\u0440\u0430 \u043d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438 \u0438\u043b\u0438 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f \u0442\u0440\u0430\u0444\u0438\u043a. \u041a\u0430\u043a \u0442\u043e\u043b\u044c\u043a\u043e \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u043f\u043e\u044f\u0432\u0438\u0442\u0441\u044f, \u0432\u0441\u0451 \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u0441\u044f \u0441\u0430\u043c\u043e.",
                        "\u041f\u043e\u043d\u044f\u0442\u043d\u043e", false, null, false, false, c,
                        ((dirty shl 3) and 0x380) or 0x180036 or (dirty and 0x1c00), 0, 1936,
                    )
                    c.end(false)
                }
                5 -> {
                    c.startReplaceGroup(1287532985)
                    val shifted = dirty shl 3
                    UiUtils.messageDialog(
                        "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438 \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043e\u043c",
                        "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c", onRetry, onSupport, null,
                        "\u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0435\u0441\u0442\u044c, \u043d\u043e \u0441\u0435\u0440\u0432\u0435\u0440 \u043d\u0435 \u043e\u0442\u0432\u0435\u0447\u0430\u0435\u0442, \u0430 \u0431\u0435\u0437 \u043d\u0435\u0433\u043e \u043d\u0435 \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u043a\u043b\u044e\u0447. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0434\u0440\u0443\u0433\u0443\u044e \u0441\u0435\u0442\u044c \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435. \u0415\u0441\u043b\u0438 \u043d\u0435 \u043f\u043e\u043c\u043e\u0433\u0430\u0435\u0442, \u043d\u0430\u043f\u0438\u0448\u0438\u0442\u0435 \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443.",
                        "\u041d\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u0432 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443",
                        false, null, false, false, c, (shifted and 0x380) or 0x180036 or (shifted and 0x1c00), 0, 1936,
                    )
                    c.end(false)
                }
                else -> {
                    // Reached only by an ordinal outside 0 to 5; the empty group is closed before
                    // the throw.
                    c.startReplaceGroup(-1066863494)
                    c.end(false)
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        val scope = c.endRestartGroup()
        if (scope == null) {
            return
        }
        // Registers the lambda that re-runs this dialog with the caller's original changed value.
        scope.block = StatusDialogRecompose(result, onRetry, onSupport, onDismiss, changed, 1)
    }

    /**
     * Shows the dialog for a subscription check result. Ordinal 0 pairs onRenew with onDismiss, 1
     * pairs onConnect with onDismiss, and 2 pairs onRetry with onDismiss. Any other ordinal
     * throws. Change tracking follows the same caller-first rule as the status dialog, over five
     * slots.
     */
    @JvmStatic
    fun showSubscriptionDialog(
        result: SubscriptionResult,
        onRenew: VoidAction,
        onConnect: VoidAction,
        onRetry: VoidAction,
        onDismiss: VoidAction,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer as ComposerImpl
        c.startRestartGroup(1809664038)
        var dirty = if ((changed and 6) == 0) (if (c.changedInt(result.ordinal)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (c.changedInstance(onRenew)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (c.changedInstance(onConnect)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (c.changedInstance(onRetry)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (c.changedInstance(onDismiss)) 16384 else 8192)
        }
        // 0x2493 selects bit 0 and the lowest bit of the five slots; 0x2492 means every argument
        // is unchanged.
        if ((dirty and 0x2493) == 9362 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            when (result.ordinal) {
                0 -> {
                    c.startReplaceGroup(-374605772)
                    // Shifting left by 3 moves onRenew (bits 4-6) to bits 7-9, and shifting right
                    // by 3 moves onDismiss (bits 13-15) to bits 10-12.
                    UiUtils.messageDialog(
                        "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0430\u0441\u044c",
                        "\u041f\u0440\u043e\u0434\u043b\u0438\u0442\u044c", onRenew, onDismiss, null,
                        "\u0414\u043e\u0441\u0442\u0443\u043f \u043f\u0440\u0438\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d \u2014 VPN \u0441\u043d\u043e\u0432\u0430 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u0435\u0442 \u0441\u0440\u0430\u0437\u0443 \u043f\u043e\u0441\u043b\u0435 \u043f\u0440\u043e\u0434\u043b\u0435\u043d\u0438\u044f.",
                        "\u041f\u043e\u0437\u0436\u0435", false, null, false, false, c,
                        ((dirty shl 3) and 0x380) or 0x1b0036 or ((dirty shr 3) and 0x1c00), 0, 1936,
                    )
                    c.end(false)
                }
                1 -> {
                    c.startReplaceGroup(-374594486)
                    // onConnect already sits at bits 7-9, so only onDismiss is shifted.
                    UiUtils.messageDialog(
                        "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430 \u0430\u043a\u0442\u0438\u0432\u043d\u0430",
                        "\u0412\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0441\u043d\u043e\u0432\u0430", onConnect,
                        onDismiss, null,
                        "\u0414\u0435\u043b\u043e \u043d\u0435 \u0432 \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0435. \u0412\u043a\u043b\u044e\u0447\u0438\u0442\u0435 VPN \u0435\u0449\u0451 \u0440\u0430\u0437 \u2014 \u043c\u044b \u043f\u0435\u0440\u0435\u043f\u0440\u043e\u0432\u0435\u0440\u0438\u043c \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435, \u0430 \u0435\u0441\u043b\u0438 \u043d\u0435 \u043f\u043e\u043c\u043e\u0436\u0435\u0442, \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043c\u0435\u043d\u0438\u0442\u044c \u0441\u0435\u0440\u0432\u0435\u0440.",
                        "\u041f\u043e\u0437\u0436\u0435", false, null, false, false, c,
                        (dirty and 0x380) or 0x1b0036 or ((dirty shr 3) and 0x1c00), 0, 1936,
                    )
                    c.end(false)
                }
                2 -> {
                    c.startReplaceGroup(-374581618)
                    // Shifting right by 3 moves onRetry (bits 10-12) to bits 7-9 and onDismiss
                    // (bits 13-15) to bits 10-12.
                    val shifted = dirty shr 3
                    UiUtils.messageDialog(
                        "\u041e\u0448\u0438\u0431\u043a\u0430",
                        "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c", onRetry, onDismiss, null,
                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437.",
                        "\u0417\u0430\u043a\u0440\u044b\u0442\u044c", false, null, false, false, c,
                        (shifted and 0x380) or 0x1b0036 or (shifted and 0x1c00), 0, 1936,
                    )
                    c.end(false)
                }
                else -> {
                    c.startReplaceGroup(-374607001)
                    c.end(false)
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        val scope = c.endRestartGroup()
        if (scope != null) {
            scope.block = SubscriptionDialogRecompose(result, onRenew, onConnect, onRetry, onDismiss, changed, 2)
        }
    }

    /**
     * Shows the diagnosis verdict. Texts come field by field from the view model's smart-status
     * config, with built-in defaults when the config, its texts or a single field is null. Ordinal
     * 0 gives both buttons view-model actions. Ordinals 1 and 2 put a view-model action on a
     * confirm button labelled with the retry text and pass onDismiss straight through. Ordinal 3
     * pairs a view-model action with onDismiss, and any other ordinal throws.
     */
    @JvmStatic
    fun showVerdictDialog(
        verdictCode: DiagnosisVerdict,
        vpnViewModel: VPNViewModel,
        onDismiss: VoidAction,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer as ComposerImpl
        c.startRestartGroup(924953541)
        var dirty = if ((changed and 6) == 0) (if (c.changedInt(verdictCode.ordinal)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (c.changedInstance(vpnViewModel)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (c.changedInstance(onDismiss)) 256 else 128)
        }
        // 0x93 covers bit 0 and the lowest bit of the three slots; 0x92 means nothing changed.
        if ((dirty and 0x93) == 146 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            // Read on every non-skipped pass rather than remembered, so a changed config appears
            // the next time this dialog recomposes.
            val cfg: SmartStatusConfig? = vpnViewModel.getSmartStatusConfig()
            val texts: SmartStatusTexts? = cfg?.texts
            // Default retry label, replaced per verdict only when the matching custom text is
            // non-null.
            var retryText = "\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u0435\u0449\u0451 \u0440\u0430\u0437"
            val empty = ComposerDefaults.Empty
            when (verdictCode.ordinal) {
                0 -> {
                    c.startReplaceGroup(-1218954187)
                    val title = texts?.serverIssueTitle
                        ?: "\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u0430 \u043d\u0430 \u043d\u0430\u0448\u0435\u0439 \u0441\u0442\u043e\u0440\u043e\u043d\u0435"
                    val message = texts?.serverIssueText
                        ?: "VPN \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u043b\u0441\u044f, \u043d\u043e \u0442\u0440\u0430\u0444\u0438\u043a \u043d\u0435 \u043f\u0440\u043e\u0445\u043e\u0434\u0438\u0442. \u0421\u043c\u0435\u043d\u0430 \u0441\u0435\u0440\u0432\u0435\u0440\u0430 \u043e\u0431\u044b\u0447\u043d\u043e \u0440\u0435\u0448\u0430\u0435\u0442 \u044d\u0442\u043e \u0437\u0430 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0441\u0435\u043a\u0443\u043d\u0434. \u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043c\u044b \u043d\u0435 \u0432\u044b\u043a\u043b\u044e\u0447\u0430\u043b\u0438."
                    val confirmButton = texts?.serverIssueAction
                        ?: "\u0421\u043c\u0435\u043d\u0438\u0442\u044c \u0441\u0435\u0440\u0432\u0435\u0440"
                    val customRetry = texts?.serverIssueRetry
                    if (customRetry != null) {
                        retryText = customRetry
                    }
                    // onDismiss is slot 2 (bits 7-9), and 256 there means it changed. Both actions
                    // capture it, so either that change or a new view model instance rebuilds
                    // them.
                    val dismissChanged = (dirty and 0x380) == 256
                    val confirmChanged = c.changedInstance(vpnViewModel) or dismissChanged
                    var onConfirm = c.rememberedValue()
                    if (confirmChanged || onConfirm == empty) {
                        onConfirm = VerdictAction(onDismiss, vpnViewModel, 0)
                        c.updateRememberedValue(onConfirm)
                    }
                    val secondChanged = c.changedInstance(vpnViewModel) or dismissChanged
                    var onSecond = c.rememberedValue()
                    if (secondChanged || onSecond == empty) {
                        onSecond = VerdictAction(onDismiss, vpnViewModel, 1)
                        c.updateRememberedValue(onSecond)
                    }
                    // Here the retry text labels the second button, which also runs a view-model
                    // action. The changed value is 0, which leaves every slot for messageDialog to
                    // compare itself.
                    UiUtils.messageDialog(
                        title, confirmButton, onConfirm as VoidAction, onSecond as VoidAction, null, message,
                        retryText, false, null, false, false, c, 0, 0, 1936,
                    )
                    c.end(false)
                }
                1 -> {
                    c.startReplaceGroup(-1218257648)
                    val title = texts?.networkLimitedTitle
                        ?: "\u0421\u0435\u0442\u044c \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0438\u0432\u0430\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f"
                    val message = texts?.networkLimitedText
                        ?: "\u041f\u043e\u0445\u043e\u0436\u0435, \u0432\u0430\u0448\u0430 \u0441\u0435\u0442\u044c \u0441\u0435\u0439\u0447\u0430\u0441 \u043f\u0440\u043e\u043f\u0443\u0441\u043a\u0430\u0435\u0442 \u0442\u043e\u043b\u044c\u043a\u043e \u0440\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u044b \u2014 \u0442\u0430\u043a \u0431\u044b\u0432\u0430\u0435\u0442 \u0432\u043e \u0432\u0440\u0435\u043c\u044f \u0432\u0440\u0435\u043c\u0435\u043d\u043d\u044b\u0445 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0438\u0439. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0434\u0440\u0443\u0433\u0443\u044e \u0441\u0435\u0442\u044c \u0438\u043b\u0438 \u0432\u0435\u0440\u043d\u0438\u0442\u0435\u0441\u044c \u0447\u0443\u0442\u044c \u043f\u043e\u0437\u0436\u0435: \u0442\u0430\u043a\u0438\u0435 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0438\u044f \u043e\u0431\u044b\u0447\u043d\u043e \u0441\u043d\u0438\u043c\u0430\u044e\u0442. VPN \u043e\u0441\u0442\u0430\u0451\u0442\u0441\u044f \u0432\u043a\u043b\u044e\u0447\u0451\u043d\u043d\u044b\u043c \u2014 \u043a\u0430\u043a \u0442\u043e\u043b\u044c\u043a\u043e \u043f\u043e\u044f\u0432\u0438\u0442\u0441\u044f \u0434\u043e\u0441\u0442\u0443\u043f, \u0441\u0442\u0430\u0442\u0443\u0441 \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0441\u044f \u0441\u0430\u043c."
                    val customRetry = texts?.networkLimitedRetry
                    if (customRetry != null) {
                        retryText = customRetry
                    }
                    val dismissButton = texts?.networkLimitedDismiss ?: "\u041f\u043e\u043d\u044f\u0442\u043d\u043e"
                    // Same rebuild rule as the first verdict. Here the confirm button carries the
                    // retry text, and dismissButton labels the plain dismiss.
                    val dismissChanged = (dirty and 0x380) == 256
                    val confirmChanged = c.changedInstance(vpnViewModel) or dismissChanged
                    var onConfirm = c.rememberedValue()
                    if (confirmChanged || onConfirm == empty) {
                        onConfirm = VerdictAction(onDismiss, vpnViewModel, 2)
                        c.updateRememberedValue(onConfirm)
                    }
                    // Shifting left by 3 moves onDismiss from bits 7-9 to bits 10-12, its slot as
                    // the fourth argument.
                    UiUtils.messageDialog(
                        title, retryText, onConfirm as VoidAction, onDismiss, null, message, dismissButton, false,
                        null, false, false, c, (dirty shl 3) and 0x1c00, 0, 1936,
                    )
                    c.end(false)
                }
                2 -> {
                    c.startReplaceGroup(-1217496474)
                    val title = texts?.noInternetTitle ?: "\u041d\u0435\u0442 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0430"
                    val message = texts?.noInternetText
                        ?: "\u041f\u043e\u0445\u043e\u0436\u0435, \u0443 \u0432\u0430\u0441 \u0441\u0435\u0439\u0447\u0430\u0441 \u043d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 Wi-Fi \u0438\u043b\u0438 \u0441\u0435\u0442\u0435\u0432\u043e\u0439 \u043a\u0430\u0431\u0435\u043b\u044c. VPN \u043e\u0441\u0442\u0430\u0451\u0442\u0441\u044f \u0432\u043a\u043b\u044e\u0447\u0451\u043d\u043d\u044b\u043c: \u043a\u0430\u043a \u0442\u043e\u043b\u044c\u043a\u043e \u0441\u0435\u0442\u044c \u043f\u043e\u044f\u0432\u0438\u0442\u0441\u044f, \u0441\u0442\u0430\u0442\u0443\u0441 \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0441\u044f \u0441\u0430\u043c."
                    val customRetry = texts?.noInternetRetry
                    if (customRetry != null) {
                        retryText = customRetry
                    }
                    val dismissButton = texts?.noInternetDismiss ?: "\u041f\u043e\u043d\u044f\u0442\u043d\u043e"
                    val dismissChanged = (dirty and 0x380) == 256
                    val confirmChanged = c.changedInstance(vpnViewModel) or dismissChanged
                    var onConfirm = c.rememberedValue()
                    if (confirmChanged || onConfirm == empty) {
                        onConfirm = VerdictAction(onDismiss, vpnViewModel, 3)
                        c.updateRememberedValue(onConfirm)
                    }
                    UiUtils.messageDialog(
                        title, retryText, onConfirm as VoidAction, onDismiss, null, message, dismissButton, false,
                        null, false, false, c, (dirty shl 3) and 0x1c00, 0, 1936,
                    )
                    c.end(false)
                }
                3 -> {
                    c.startReplaceGroup(-1216732510)
                    val title = texts?.subscriptionTitle
                        ?: "\u041f\u043e\u0445\u043e\u0436\u0435, \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0430\u0441\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0430"
                    val message = texts?.subscriptionText
                        ?: "VPN \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u043b\u0441\u044f, \u043d\u043e \u0442\u0440\u0430\u0444\u0438\u043a \u043d\u0435 \u043f\u0440\u043e\u0445\u043e\u0434\u0438\u0442 \u2014 \u043e\u0431\u044b\u0447\u043d\u043e \u0442\u0430\u043a \u0431\u044b\u0432\u0430\u0435\u0442, \u043a\u043e\u0433\u0434\u0430 \u0437\u0430\u043a\u0430\u043d\u0447\u0438\u0432\u0430\u0435\u0442\u0441\u044f \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0430. \u0412\u044b\u043a\u043b\u044e\u0447\u0438\u0442\u0435 VPN \u2014 \u0438 \u043c\u044b \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u043c \u0442\u043e\u0447\u043d\u043e."
                    val confirmButton = texts?.subscriptionAction
                        ?: "\u0412\u044b\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0438 \u043f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c"
                    val dismissButton = texts?.subscriptionDismiss ?: "\u041f\u043e\u0437\u0436\u0435"
                    val dismissChanged = (dirty and 0x380) == 256
                    val confirmChanged = c.changedInstance(vpnViewModel) or dismissChanged
                    var onConfirm = c.rememberedValue()
                    if (confirmChanged || onConfirm == empty) {
                        // The confirm label comes from subscriptionAction rather than from the
                        // retry text.
                        onConfirm = VerdictAction(onDismiss, vpnViewModel, 4)
                        c.updateRememberedValue(onConfirm)
                    }
                    UiUtils.messageDialog(
                        title, confirmButton, onConfirm as VoidAction, onDismiss, null, message, dismissButton,
                        false, null, false, false, c, (dirty shl 3) and 0x1c00, 0, 1936,
                    )
                    c.end(false)
                }
                else -> {
                    c.startReplaceGroup(-177868279)
                    c.end(false)
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        val scope = c.endRestartGroup()
        if (scope != null) {
            // Re-runs with the caller's original changed value.
            scope.block = VerdictDialogRecompose(verdictCode, vpnViewModel, onDismiss, changed)
        }
    }

    /**
     * Throws IllegalArgumentException with the given message when condition is false, and returns
     * normally otherwise.
     */
    @JvmStatic
    fun requireCondition(message: String, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Rejects a packed value whose tag bits 32-39 are zero: 0L throws, while a value from
     * packFloatAndLong with tag 4294967296L passes.
     */
    @JvmStatic
    fun requireSpecified(type: Long) {
        if (isUnspecifiedType(type)) {
            throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
        }
    }

    /**
     * Zero passes; any negative value throws IllegalArgumentException without a message.
     */
    @JvmStatic
    fun requireNonNegative(value: Int) {
        if (value < 0) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Throws NullPointerException, not IllegalArgumentException, carrying the given message.
     */
    @JvmStatic
    fun requireNotNull(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * Returns the cached icon when present; otherwise builds it once and stores it in warningIcon.
     * On a 24 by 24 viewport, the path draws a triangle from (1,21) across to (23,21) and up to
     * (12,2). It then adds two rectangles 2 units wide, both spanning x 11 to 13: a bar from y 10
     * to 14 and a dot from y 16 to 18.
     */
    @JvmStatic
    fun getWarningIcon(): VectorImage {
        val cached = warningIcon
        if (cached != null) {
            return cached
        }
        val builder = VectorBuilder("Filled.Warning", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = SolidColor(Colors.BLACK)
        val pathData = PathBuilder(26)
        // Outer triangle: horizontalLineToRelative(22) moves from x 1 to x 23.
        pathData.moveTo(1.0f, 21.0f)
        pathData.horizontalLineToRelative(22.0f)
        pathData.lineTo(12.0f, 2.0f)
        pathData.lineTo(1.0f, 21.0f)
        pathData.close()
        // Lower rectangle, traced from (13,18) through (11,18), (11,16) and (13,16).
        pathData.moveTo(13.0f, 18.0f)
        pathData.horizontalLineToRelative(-2.0f)
        pathData.verticalLineToRelative(-2.0f)
        pathData.horizontalLineToRelative(2.0f)
        pathData.verticalLineToRelative(2.0f)
        pathData.close()
        // Upper rectangle, traced from (13,14) through (11,14), (11,10) and (13,10).
        pathData.moveTo(13.0f, 14.0f)
        pathData.horizontalLineToRelative(-2.0f)
        pathData.verticalLineToRelative(-4.0f)
        pathData.horizontalLineToRelative(2.0f)
        pathData.verticalLineToRelative(4.0f)
        pathData.close()
        // All three subpaths go into one path with a solid black fill and full opacity.
        VectorBuilder.addPath(builder, pathData.nodes as ArrayList<*>, fill, null, 1.0f, 0, 2)
        val icon = builder.build()
        warningIcon = icon
        return icon
    }

    @JvmField
    var defaultIcon: VectorImage? = null

    /**
     * Cache read and written by getWarningIcon. Assigning null makes the next call rebuild the
     * icon, and assigning another vector makes that call return it instead.
     */
    @JvmField
    var warningIcon: VectorImage? = null

    /**
     * Returns the stored action string. It returns null when the key is absent or any exception
     * occurs while reading, including a value stored under another type.
     */
    @JvmStatic
    fun getTvButtonAction(context: Context): String? =
        runCatching {
            context.applicationContext
                .getSharedPreferences("TvAutoconnectPrefs", 0)
                .getString("tv_button_action", null)
        }.getOrNull()

    /**
     * Returns false when the flag is unset or reading fails.
     */
    @JvmStatic
    fun isAutoconnectOnBoot(context: Context): Boolean =
        runCatching {
            context.applicationContext
                .getSharedPreferences("TvAutoconnectPrefs", 0)
                .getBoolean("autoconnect_on_boot", false)
        }.getOrDefault(false)

    /**
     * True whenever the key exists, even if its value is not a string; in that case
     * getTvButtonAction returns null while this returns true.
     */
    @JvmStatic
    fun hasTvButtonAction(context: Context): Boolean =
        runCatching {
            context.applicationContext
                .getSharedPreferences("TvAutoconnectPrefs", 0)
                .contains("tv_button_action")
        }.getOrDefault(false)

    /**
     * Both conditions must hold: an action of "connect" with boot autoconnect off returns false.
     * The boot flag is read only when the action matches.
     */
    @JvmStatic
    fun shouldAutoConnect(context: Context): Boolean {
        return getTvButtonAction(context) == "connect" && isAutoconnectOnBoot(context)
    }

    @JvmStatic
    fun createDefaultState(): StateHolder = StateHolder(null)

    /**
     * Null is ignored, and an IOException from close is swallowed; any other exception from close
     * propagates.
     */
    @JvmStatic
    fun closeQuietly(value: Closeable?) {
        value?.let {
            try {
                it.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Opens the raw resource by id and copies it over file. A missing resource throws
     * Resources.NotFoundException before any copying. The stream is closed in every case, and the
     * result is copyStreamToFile's.
     */
    @JvmStatic
    fun copyRawResource(file: File, resources: Resources, i: Int): Boolean {
        var stream: InputStream? = null
        return try {
            stream = resources.openRawResource(i)
            copyStreamToFile(file, stream)
        } finally {
            closeQuietly(stream)
        }
    }

    /**
     * Truncates file and copies stream into it in 1 KiB chunks until read returns -1. Returns true
     * on success and false on IOException, which can leave a partly written file. The input stream
     * is not closed here; the caller owns it.
     */
    @JvmStatic
    fun copyStreamToFile(file: File, stream: InputStream): Boolean {
        // Relaxes StrictMode's disk-write check for this thread so that a call on the main thread
        // does not trigger a violation. The previous policy is restored in finally, also after a
        // failure.
        val policy = StrictMode.allowThreadDiskWrites()
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file, false)
            val buffer = ByteArray(1024)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) break
                fileOutputStream.write(buffer, 0, read)
            }
            return true
        } catch (e: IOException) {
            e.message
            return false
        } finally {
            closeQuietly(fileOutputStream)
            StrictMode.setThreadPolicy(policy)
        }
    }

    /**
     * True when every entry's type equals 2; an empty entry list also gives true.
     */
    @JvmStatic
    fun allEntriesReady(snapshot: JobSnapshot): Boolean {
        val list = snapshot.entries as List<JobEntry>
        return list.all { it.type == 2 }
    }

    /**
     * Keeps awaiting snapshots on the main dispatcher and returns the first one whose entries all
     * satisfy SharedUtils.isUp; a snapshot with no entries is returned at once.
     */
    @JvmStatic
    suspend fun awaitMainDispatch(owner: FlowOwner): JobSnapshot {
        while (true) {
            val snapshot = owner.await(Dispatcher3.Main) as JobSnapshot
            val entries = snapshot.entries as List<JobEntry>
            if (entries.all { SharedUtils.isUp(it) }) return snapshot
        }
    }

    /**
     * Counts consecutive clicks and starts a text-selection drag from the snapshot's first
     * pointer. The snapshot must hold at least one entry, or indexing throws. When the editor is
     * not editable, has empty text or has no layout yet, the function returns right after updating
     * the click state.
     */
    @JvmStatic
    suspend fun runPointerLoop(owner: FlowOwner, input: PointerInputScope, state: DragState, snapshot: JobSnapshot) {
        val viewConfig = state.viewConfig as TouchConfig
        val lastEntry = state.lastEntry as JobEntry?
        val firstEntry = (snapshot.entries as List<JobEntry>)[0]
        // A press counts as a repeat when it comes within the double-tap timeout of the previous
        // press and lands within touch slop of it. The slop is scaled by GestureUtils.slopFactor
        // when the previous entry's type is 2. Example: with a 300 ms timeout, presses at uptime
        // 1000 and 1200 a few pixels apart raise the count from 1 to 2.
        if (lastEntry != null && firstEntry.uptime - lastEntry.uptime < viewConfig.doubleTapTimeout()) {
            val slop = if (lastEntry.type == 2) viewConfig.touchSlop() * GestureUtils.slopFactor else viewConfig.touchSlop()
            if (Offset.distance(Offset.minus(lastEntry.position, firstEntry.position)) < slop) {
                state.clickCount++
            } else {
                state.clickCount = 1
            }
        } else {
            state.clickCount = 1
        }
        // Stored before the editability check, so the next press compares against this one even if
        // no selection starts.
        state.lastEntry = firstEntry
        val downEntry = (snapshot.entries as List<JobEntry>)[0]
        val clickCount = state.clickCount
        // One click selects with the single-click adjustment, two with the double-click one, and
        // three or more with the triple-click one.
        val adjustment = if (clickCount != 1) {
            if (clickCount != 2) UiConstants.TRIPLE_CLICK else UiConstants.DOUBLE_CLICK
        } else {
            UiConstants.SINGLE_CLICK
        }
        val position = downEntry.position
        val nodeTools = input.manager as NodeTools
        if (nodeTools.isEditable() && nodeTools.currentValue().annotated.text.length != 0 &&
            nodeTools.state?.layoutResult() != null
        ) {
            // Focus, drag start, drag offset and handle visibility are all set before the first
            // selection update, so that update starts from the press position.
            nodeTools.focusRequester?.requestFocus()
            nodeTools.dragStart = position
            nodeTools.dragOffset = -1
            nodeTools.setHandlesVisible(true)
            input.updateSelection(nodeTools.currentValue(), nodeTools.dragStart, true, adjustment)
        } else {
            return
        }
        // When the drag finishes normally, every entry in the handler's latest snapshot that moved
        // is consumed.
        val dragged = GestureUtils.drag(owner, downEntry.id, DragCallback(input, 27, adjustment)) as Boolean
        if (dragged) {
            for (entry in owner.handler.lastSnapshot.entries as List<JobEntry>) {
                if (SharedUtils.isMoved(entry)) {
                    entry.consume()
                }
            }
        }
    }

    /**
     * Builds an ExtractedText holding the whole text: offset 0, and a partial range covering the
     * full length with a start of -1, which marks a full snapshot rather than a partial change.
     * The selection is ordered with min and max, so a reversed selection (5,2) reports start 2 and
     * end 5.
     */
    @JvmStatic
    fun toExtractedText(value: TextValue): ExtractedText {
        val text = ExtractedText()
        val content = value.annotated.text
        text.text = content
        text.startOffset = 0
        text.partialEndOffset = content.length
        text.partialStartOffset = -1
        val selection = value.selection
        text.selectionStart = TextRanges.min(selection)
        text.selectionEnd = TextRanges.max(selection)
        // 1 is ExtractedText.FLAG_SINGLE_LINE.
        text.flags = if (!StringHelper.containsChar(value.annotated.text, '\n')) 1 else 0
        return text
    }

    @JvmStatic
    fun createIndexedValue(i: Int): IndexHolder = IndexHolder(i)

    /**
     * Handles one tap. It waits for the first pointer to lift and continues only if the lift is
     * within touch slop of the press. It then calls onStart at the lift position and follows a
     * drag from that pointer. A completed drag consumes the moved entries and ends with onStop; an
     * aborted one ends with onCancel. A missing release, or a release beyond slop, returns without
     * any callback. Example: with slop 8, a press at (10,10) lifted at (14,13) is 5 away, so it
     * proceeds.
     */
    @JvmStatic
    suspend fun runTapLoop(owner: FlowOwner, input: TapInput, snapshot: JobSnapshot) {
        try {
            val downEntry = CollectionHelper.firstItem(snapshot.entries as List<JobEntry>) as JobEntry
            val upEntry = GestureUtils.awaitRelease(owner, downEntry.id) as JobEntry? ?: return
            val upPosition = upEntry.position
            val viewConfig = owner.viewConfig()
            val slop = if (downEntry.type == 2) viewConfig.touchSlop() * GestureUtils.slopFactor else viewConfig.touchSlop()
            if (!(Offset.distance(Offset.minus(downEntry.position, upPosition)) < slop)) {
                return
            }
            input.onStart(upPosition)
            val dragged = GestureUtils.drag(owner, upEntry.id, TapDragCallback(input, 1)) as Boolean
            if (dragged) {
                for (entry in owner.handler.lastSnapshot.entries as List<JobEntry>) {
                    if (SharedUtils.isMoved(entry)) {
                        entry.consume()
                    }
                }
                input.onStop()
            } else {
                input.onCancel()
            }
        } catch (e: CancellationException) {
            // On coroutine cancellation, onCancel runs first and the exception is then rethrown,
            // so cancellation still propagates. kotlinx's CancellationException is this same JVM
            // class.
            input.onCancel()
            throw e
        }
    }

    /**
     * Maps the whole file behind uri read-only into memory. Returns null when the resolver gives
     * no descriptor or an IOException occurs, including FileNotFoundException. Other exceptions,
     * such as SecurityException, propagate. The stream and descriptor are closed after mapping,
     * and the mapping stays valid after its channel closes.
     */
    @JvmStatic
    fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
        return try {
            val openFileDescriptor: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(uri, "r", null)
            if (openFileDescriptor == null) return null
            openFileDescriptor.use {
                FileInputStream(openFileDescriptor.fileDescriptor).use { fileInputStream ->
                    val channel: FileChannel = fileInputStream.channel
                    val size = channel.size()
                    // A size of 0 yields an empty buffer.
                    channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                }
            }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Loads xray-go through the normal library path first. If that fails with
     * UnsatisfiedLinkError, it extracts the library from the installed APKs into a temp file in
     * codeCacheDir and loads it from there. When extraction finds nothing or throws an Exception,
     * the temp file is deleted and the failure is thrown as a RuntimeException. Any other
     * Throwable is rethrown after the file is deleted.
     */
    @JvmStatic
    fun loadXrayLibrary(context: Context) {
        try {
            System.loadLibrary("xray-go")
        } catch (linkError: UnsatisfiedLinkError) {
            var error: Throwable = linkError
            var file: File? = null
            try {
                file = File.createTempFile("lib", ".so", context.codeCacheDir)
                if (extractNativeLib(context, "xray-go", file)) {
                    // Deleting after System.load only removes the file; the library stays loaded
                    // in the process.
                    System.load(file.absolutePath)
                    file.delete()
                    return
                }
                // Extraction returned false here, so error is still the original link error.
                if (file != null) {
                    file.delete()
                }
            } catch (e: Exception) {
                error = e
                if (file != null) {
                    file.delete()
                }
            } catch (th: Throwable) {
                if (file != null) {
                    file.delete()
                }
                throw th
            }
            // A RuntimeException from extraction is rethrown as is, while the link error or a
            // checked exception is wrapped. Example: when no APK holds a matching entry, the
            // UnsatisfiedLinkError remains; it is an Error, so it gets wrapped.
            if (error is RuntimeException) {
                throw error
            }
            throw RuntimeException(error)
        }
    }

    /**
     * Searches the base APK and any split APKs for lib/<abi>/<mapped name>, trying ABIs in
     * Build.SUPPORTED_ABIS order so the device's preferred ABI wins. The first match is copied
     * over file and true is returned. False means no APK holds the library for any supported ABI.
     * Each ZipFile is closed before the search moves on, and IOException propagates to the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun extractNativeLib(context: Context, name: String, file: File): Boolean {
        // The HashSet drops duplicate paths, but its iteration order is unspecified, so when
        // several APKs hold the same ABI, which one is chosen is not fixed.
        val sourceDirs = HashSet<String>()
        if (context.applicationInfo.sourceDir != null) {
            sourceDirs.add(context.applicationInfo.sourceDir)
        }
        if (context.applicationInfo.splitSourceDirs != null) {
            sourceDirs.addAll(listOf(*context.applicationInfo.splitSourceDirs!!))
        }
        val abis = Build.SUPPORTED_ABIS
        for (abi in abis) {
            for (sourceDir in sourceDirs) {
                // Mode 1 is ZipFile.OPEN_READ.
                val zipFile = ZipFile(File(sourceDir), 1)
                try {
                    // For name xray-go and ABI arm64-v8a, the entry looked up is
                    // lib/arm64-v8a/libxray-go.so. File.separatorChar is / on Android, which
                    // matches the separator used in zip entry names.
                    val mapLibraryName = System.mapLibraryName(name)
                    val separator = File.separatorChar
                    val zipEntry: ZipEntry? = zipFile.getEntry("lib$separator$abi$separator$mapLibraryName")
                    if (zipEntry != null) {
                        file.absolutePath
                        val fileOutputStream = FileOutputStream(file)
                        fileOutputStream.use { out ->
                            zipFile.getInputStream(zipEntry).use { input ->
                                val buffer = ByteArray(32768)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read == -1) break
                                    out.write(buffer, 0, read)
                                }
                                // Flushes the written bytes to storage before the file is handed
                                // to System.load.
                                out.fd.sync()
                            }
                        }
                        return true
                    }
                } finally {
                    zipFile.close()
                }
            }
        }
        return false
    }

    /**
     * Creates an empty file in the cache directory under a dot-prefixed name built from the
     * process id, the thread id and a counter from 0 through 99. createNewFile fails when the name
     * already exists, so the first free name wins, and an IOException moves on to the next
     * counter. Returns null when there is no cache directory or all 100 attempts fail. Example:
     * pid 1234 and thread 5678 try .font1234-5678-0 first. Deleting the file is left to the
     * caller.
     */
    @JvmStatic
    fun createTempFontFile(context: Context): File? {
        val cacheDir = context.cacheDir ?: return null
        val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
        for (i in 0 until 100) {
            val file = File(cacheDir, prefix + i)
            try {
                if (file.createNewFile()) {
                    return file
                }
            } catch (e: IOException) {
            }
        }
        return null
    }
}
