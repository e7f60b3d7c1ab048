package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.LiveData
import io.zallator.mobile.api.models.MainConfig
import kotlinx.coroutines.CoroutineScope

/*
 * The key screen's parts the first commit names but does not hold (VpnConfigScreen's dialogs, its
 * content and frame), and the main config's fields under the names the screen reads them by.
 */

/** The key screen's dialogs. */
enum class ScreenDialog { TELEGRAM, INFO, DELETE_KEY }

/** The tab bar's focus requester the home screen provides, so a screen's top control hands the focus back up. */
val LocalScreenController = staticCompositionLocalOf<FocusRequester?> { null }

/** The Telegram channel's address. */
val MainConfig.telegramUrl: String? get() = linkTelegram

/** Whether the about dialog shows the company's details. */
val MainConfig.infoEnabled: Boolean? get() = showCompany

/** The view model's LiveData as Compose state, [initial] until it has a value. */
@Composable
fun <T> LiveData<T>.collectAsState(initial: T): State<T> = observeAsState(initial)

@Composable
fun rememberContentScrollState(): ScrollState = rememberScrollState()

/** Each showing of the screen counts as a screen view. */
fun onScreenStateChanged(@Suppress("UNUSED_PARAMETER") trigger: State<*>) = Analytics.logScreen("vpn_key")

/** A screen's frame (ScreenFrame) under the name the key screen calls it by. */
@Composable
fun ScreenContainer(modifier: Modifier, padded: Boolean, content: @Composable () -> Unit) =
    ScreenFrame.render(modifier, padded, content)

/** The Telegram channel to open on a phone: its QR code under [title]. */
@Composable
fun TelegramChannelRow(url: String, onDismiss: () -> Unit, title: String, text: String?) =
    SupportDialogs.ScanHintDialog(url, onDismiss, title, text)

/** The about dialog (AboutDialog's body), with the company's details when [showCompany]. */
@Composable
fun InfoDialog(onDismiss: () -> Unit, showCompany: Boolean) {
    val colors = ColorSchemes.schemeCache.current
    val focus = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.widthIn(max = 560.dp).background(androidx.compose.ui.graphics.Color(colors.surface.toULong()), RoundedCornerShape(16.dp)).padding(24.dp)) {
            @Suppress("UNCHECKED_CAST")
            val body = AboutDialog(CardSpec(), RectangleShape, focus, onDismiss, colors, showCompany) as (ColumnScope, androidx.compose.runtime.Composer, Int) -> Any?
            body(this, currentComposer, 0)
        }
    }
}

/** The question before the key is deleted: [message], the [confirmText] button and "Отмена". */
@Composable
fun DeleteKeyDialog(title: String, confirmText: String, onConfirm: () -> Unit, onDismiss: () -> Unit, message: String, isDestructive: Boolean) {
    val scheme = MaterialTheme.colorScheme
    val cancelFocus = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.widthIn(max = 560.dp).background(scheme.surface, RoundedCornerShape(16.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(title, style = MaterialTheme.typography.headlineSmall, color = scheme.onSurface)
            Text(message, style = MaterialTheme.typography.bodyMedium, color = scheme.onSurfaceVariant)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                NavIcon.ActionButton(confirmText, onConfirm, Modifier.weight(1f),
                    containerColor = if (isDestructive) scheme.error.value.toLong() else null)
                NavIcon.ActionButton("Отмена", onDismiss, Modifier.weight(1f), primary = true, focusRequester = cancelFocus)
            }
        }
    }
    androidx.compose.runtime.LaunchedEffect(Unit) { runCatching { cancelFocus.requestFocus() } }
}

/**
 * The key screen's content: subscription info, the network profile ([configText], when [hasAccess] is
 * given) with the way to its settings ([onOpenLink]), the Telegram channel, the about dialog, the key's
 * deletion (busy while [isDeleting]) and the app's version ([versionText]).
 */
@Composable
fun VpnConfigContent(
    scrollState: ScrollState, controller: FocusRequester?, onOpenSubscription: () -> Unit, telegramUrl: String?,
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope, hasAccess: Boolean, configText: String, onOpenLink: () -> Unit,
    activeDialog: MutableState<ScreenDialog?>, isDeleting: MutableState<Boolean>, versionText: State<String>,
) {
    val dimens = LocalDimens.current.current
    Column(
        Modifier.fillMaxWidth().verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing.dp),
    ) {
        val top = if (controller != null) Modifier.focusProperties { up = controller } else Modifier
        NavIcon.ActionButton("Информация о подписке", onOpenSubscription, top.fillMaxWidth())
        if (hasAccess) {
            Text(configText, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            NavIcon.ActionButton("Обфускация", onOpenLink, Modifier.fillMaxWidth())
        }
        if (!telegramUrl.isNullOrBlank()) {
            NavIcon.ActionButton("Канал в Telegram", { activeDialog.value = ScreenDialog.TELEGRAM }, Modifier.fillMaxWidth())
        }
        NavIcon.ActionButton("О приложении", { activeDialog.value = ScreenDialog.INFO }, Modifier.fillMaxWidth())
        NavIcon.ActionButton("Удалить VPN ключ", { activeDialog.value = ScreenDialog.DELETE_KEY }, Modifier.fillMaxWidth(),
            loading = isDeleting.value)
        Text("Версия ${versionText.value}", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
