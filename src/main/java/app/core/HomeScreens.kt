package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Text
import core.ToastBus
import core.ToastMessage
import kotlinx.coroutines.delay

/**
 * The main screen's frame and dialogs (what VpnHelpers.VpnScreen calls through TvScaffold, UiUtils,
 * PromptDialogs, InfoDialogs, OverlayState, SideSheets and SharedUtils): a dialog is a panel over a
 * scrim in a window of its own, so the remote's focus stays in it.
 */
object HomeScreens {
    private fun color(value: Long) = Color(value.toULong())

    /**
     * The panel of a TV dialog, its content in a column ("$this$TvDialogShell") in the panel's text colour, in a
     * window of its own: it holds the remote's focus while open, the screen's comes back when it closes, and the
     * back key runs [onDismiss].
     */
    @Composable
    @JvmStatic
    fun TvDialogShell(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) = Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
        val colors = ColorSchemes.schemeCache.current
        Box(
            Modifier.fillMaxSize().background(color(colors.scrim)).focusGroup(),
            contentAlignment = Alignment.Center
        ) {
            CompositionLocalProvider(LocalContentColor provides color(colors.textPrimary)) { Column(
                Modifier
                    .widthIn(max = 560.dp)
                    .background(color(colors.surface), RoundedCornerShape(LocalDimens.current.current.radius.dp))
                    .padding(LocalDimens.current.current.padding.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content
            ) }
        }
    }

    /**
     * A dialog of [title], [message] and two buttons: [confirmText] runs [onConfirm]; [dismissText]
     * (when given) runs [onDismiss]. The main button takes the remote's focus.
     */
    @Composable
    @JvmStatic
    fun MessageDialog(
        title: String, confirmText: String, onConfirm: () -> Unit, onDismiss: () -> Unit,
        message: String?, dismissText: String?, icon: ImageVector?,
    ) {
        val mainFocus = remember { FocusRequester() }
        val cancelFocus = remember { FocusRequester() }
        val scroll = rememberScrollState()
        val colors = ColorSchemes.schemeCache.current
        val dimens = LocalDimens.current.current
        TvDialogShell(onDismiss) {
            val body = TvDialogBody(
                dimens, scroll, true, icon, false, colors, title, message, mainFocus, confirmText,
                VoidAction { onConfirm(); Unit }, dismissText != null, dismissText, cancelFocus,
                VoidAction { onDismiss(); Unit },
            )
            ComposeValues.unchecked<(ColumnScope, Composer, Int) -> Any?>(body)(this, currentComposer, 0)
        }
        LaunchedEffect(title) { runCatching { mainFocus.requestFocus() } }
    }

    /** A message to acknowledge. */
    @Composable
    @JvmStatic
    fun InfoDialog(message: String, onDismiss: () -> Unit) =
        MessageDialog(message, "Понятно", onDismiss, onDismiss, null, null, null)

    /** A titled message whose main button leads to support. */
    @Composable
    @JvmStatic
    fun PromptDialog(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
        MessageDialog(title, "Написать в поддержку", onConfirm, onDismiss, message, "Закрыть", null)

    /**
     * A required (or offered) update over the whole screen: title, message and version note, the
     * button (its text replaced by [pendingText] while the download runs) and, when not forced, "Позже".
     */
    @Composable
    @JvmStatic
    fun UpdateBanner(info: NetworkState, onAction: () -> Unit, onDismiss: (() -> Unit)?, pendingText: String?) {
        val message = listOfNotNull(info.message, info.versionNote).joinToString("\n").ifEmpty { null }
        MessageDialog(
            info.title ?: "Требуется обновление", pendingText ?: info.buttonText ?: "Обновить",
            { if (pendingText == null) onAction() }, onDismiss ?: {}, message,
            if (onDismiss != null) "Позже" else null, null
        )
    }

    /** The system must allow this app to install the downloaded update. */
    @Composable
    @JvmStatic
    fun InstallOverlay(onConfirm: () -> Unit, onDismiss: () -> Unit) =
        MessageDialog(
            "Разрешите установку", "Открыть настройки", onConfirm, onDismiss,
            "Чтобы обновить приложение, разрешите ему устанавливать приложения в настройках телевизора.",
            "Не сейчас", null
        )

    /**
     * The tabs' frame: the tab rail (RootPicker; its tabs focusable as the config says) above the
     * current tab's content, and the open sheet over both.
     */
    @Composable
    @JvmStatic
    fun Scaffold(
        destination: Destination, anySheetVisible: Boolean, tabBarFocusable: Boolean, onOpen: ValueAction,
        pageIndex: Int, sheetContent: ScreenContent, tabsContent: TabsContent,
    ) {
        val colors = ColorSchemes.schemeCache.current
        val sheet: @Composable () -> Unit = { sheetContent.Content() }
        val tab: @Composable (Destination) -> Unit = { tabsContent.Content(it) }
        Box(Modifier.fillMaxSize().background(color(colors.background))) {
            RootPicker.rootSelectorPanel(
                destination, anySheetVisible, tabBarFocusable, onOpen, Modifier, pageIndex,
                ComposeValues.unchecked(sheet), ComposeValues.unchecked(tab), currentComposer, 0
            )
        }
    }

    /** The app's short messages (ToastBus), each shown for its duration at the bottom. */
    @Composable
    @JvmStatic
    fun ToastHost() {
        var current by remember { mutableStateOf<ToastMessage?>(null) }
        LaunchedEffect(Unit) {
            ToastBus.events.collect { message ->
                current = message
                delay(message.durationMs)
                current = null
            }
        }
        val message = current ?: return
        val colors = ColorSchemes.schemeCache.current
        Box(Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.BottomCenter) {
            Text(
                message.text, color = color(colors.textPrimary),
                modifier = Modifier.background(color(colors.surfaceVariant), RoundedCornerShape(12.dp)).padding(16.dp)
            )
        }
    }

    /** A link to open on the phone: its QR code, the link's text and "Закрыть". */
    @Composable
    @JvmStatic
    fun LinkDialog(link: String, onDismiss: () -> Unit) {
        val close = remember { FocusRequester() }
        val colors = ColorSchemes.schemeCache.current
        val dimens = LocalDimens.current.current
        val qr: @Composable () -> Unit = { QrImage(link) }
        val content: (Composer, Int) -> Any? = ComposeValues.unchecked(qr)
        val scheme: ColorScheme = colors
        val spec: CardSpec = dimens
        val onClose: VoidAction = VoidAction { onDismiss(); Unit }
        val caption: String? = null
        val body: Any = QrDialogContent(spec, content, link, scheme, close, onClose, caption)
        TvDialogShell(onDismiss) {
            ComposeValues.unchecked<(ColumnScope, Composer, Int) -> Any?>(body)(this, currentComposer, 0)
        }
        LaunchedEffect(link) { runCatching { close.requestFocus() } }
    }

    /** [text] as a QR code (ZXing), black on white. */
    @Composable
    @JvmStatic
    fun QrImage(text: String) {
        val bitmap = remember(text) {
            val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 256, 256)
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) android.graphics.Color.BLACK else android.graphics.Color.WHITE
            }
            android.graphics.Bitmap.createBitmap(pixels, matrix.width, matrix.height, android.graphics.Bitmap.Config.ARGB_8888)
                .asImageBitmap()
        }
        androidx.compose.foundation.Image(bitmap, text, Modifier.size(220.dp))
    }

    /**
     * The home screen's frame (VpnScreenContent kind 1): a box as high as the screen, scrolling, with
     * the home card row ([padding] high) and the alert above it: the body VpnScreenContent draws.
     */
    @Composable
    @JvmStatic
    fun HomeContent(frame: VpnScreenContent) {
        val v = frame.outer
        androidx.compose.foundation.layout.BoxWithConstraints(Modifier.fillMaxSize()) {
            val scroll = rememberScrollState()
            val padding = maxOf(TrafficCardKt.cardHeight, maxHeight.value * 0.6f)
            val onOpenTariffs = ComposeValues.unchecked<() -> Any?>(v[4]!!)
            val body = VpnScreenContent(
                this, scroll, v[0] as CardSpec, v[1] as io.zallator.mobile.api.models.InfoAlert?, v[2] as android.content.Context,
                v[3] as io.zallator.mobile.api.models.InfoAlert?, VoidAction { onOpenTariffs() }, ComposeValues.unchecked(v[5]!!),
                v[6] as io.zallator.mobile.viewmodel.VPNViewModel, padding, v[7] as androidx.compose.runtime.MutableState<*>,
                v[8] as androidx.compose.runtime.MutableState<*>, v[9] as androidx.compose.runtime.MutableState<*>,
                v[10] as androidx.compose.runtime.MutableState<*>, v[11] as androidx.compose.runtime.MutableState<*>, v[12] as FocusRequester,
                v[13] as io.zallator.mobile.api.models.TvButton?, v[14] as StatusLine, v[15] as DetailItem?, v[16] as Boolean,
                v[17] as androidx.compose.runtime.MutableState<*>, v[18] as String, v[19] as List<*>, v[20] as ButtonStyle,
                v[21] as Boolean, v[22] as Boolean, v[23] as VoidAction, v[24] as VoidAction, v[25] as String?, v[26] as String?,
                v[27] as Boolean, v[28] as androidx.compose.runtime.MutableState<*>,
            )
            ComposeValues.unchecked<(Composer, Int) -> Any?>(body)(currentComposer, 0)
        }
    }
}
