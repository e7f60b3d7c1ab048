package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import io.zallator.mobile.api.models.PaymentHistoryItem
import io.zallator.mobile.viewmodel.VPNViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The subscription screen's bodies: SubscriptionScreensKt's content lambdas (StatusChipContent,
 * PaymentRowContent, EmptyHistoryContent, ActionButtonContent, SubscriptionContent) call them with
 * what they captured.
 */
object SubscriptionBodies {
    private fun color(value: Long) = Color(value.toULong())

    /** The chip's label for a panel state. */
    @JvmStatic
    fun stateLabel(state: String): String = when (state) {
        "active_recurring" -> "Автопродление"
        "active_manual" -> "Оплачено"
        "expired" -> "Истекла"
        "blocked" -> "Заблокирована"
        "refunded" -> "Возврат"
        else -> "Нет подписки"
    }

    /** The state chip: a dot and the state's label in its colour, the panel's title and subtitle, the plan. */
    @JvmStatic
    @Composable
    fun statusChip(panel: SubPanelUi, scheme: ColorScheme, dimensions: CardSpec, stateColor: Long) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(dimensions.inset.dp)) {
            Box(Modifier.size(12.dp).background(color(stateColor), CircleShape))
            Text(stateLabel(panel.state), color = color(stateColor), style = MaterialTheme.typography.labelLarge)
        }
        if (panel.title.isNotBlank()) Text(panel.title, color = color(scheme.titleColor), style = MaterialTheme.typography.titleMedium)
        if (panel.subtitle.isNotBlank()) Text(panel.subtitle, color = color(scheme.hintColor), style = MaterialTheme.typography.bodyMedium)
        val plan = listOf(panel.planName, panel.price, panel.billingPeriod).filter { it.isNotBlank() }
        if (panel.showPlanCard && plan.isNotEmpty()) {
            Text(plan.joinToString(" · "), color = color(scheme.defaultColor), style = MaterialTheme.typography.bodyMedium)
        }
    }

    /** A payment: its status icon, description and date, and the amount. */
    @JvmStatic
    @Composable
    fun paymentRow(dimensions: CardSpec, stateColor: Long, item: PaymentHistoryItem, scheme: ColorScheme, icon: ImageVector) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(dimensions.spacing.dp)) {
            Icon(icon, contentDescription = item.statusString, tint = color(stateColor), modifier = Modifier.size(24.dp))
            Column(Modifier.weight(1f)) {
                Text(item.description.ifBlank { "Платёж" }, color = color(scheme.titleColor), style = MaterialTheme.typography.bodyMedium)
                if (item.date > 0) {
                    Text(SimpleDateFormat("d MMMM yyyy", Locale("ru")).format(Date(item.date * 1000)),
                        color = color(scheme.hintColor), style = MaterialTheme.typography.bodySmall)
                }
            }
            Text(item.amount, color = color(scheme.titleColor), style = MaterialTheme.typography.titleSmall)
        }
    }

    @JvmStatic
    @Composable
    fun emptyHistory(scheme: ColorScheme) {
        Text("Платежей пока нет", color = color(scheme.hintColor), style = MaterialTheme.typography.bodyMedium)
    }

    /** The confirmation of SubscriptionActionButton: what cancelling means, then confirm (disabled while busy) and back. */
    @JvmStatic
    @Composable
    fun confirmBody(dimensions: CardSpec, scrollState: ScrollState, message: String, scheme: ColorScheme, focus: FocusRequester,
                    onDismiss: VoidAction, onConfirm: VoidAction?, busy: Boolean) {
        Text("Отключить автопродление?", color = color(scheme.titleColor), style = MaterialTheme.typography.titleMedium)
        Text(if (message.isBlank()) "Подписка не будет продлеваться автоматически." else "Подписка не будет продлеваться автоматически; доступ сохранится до $message.",
            color = color(scheme.defaultColor), style = MaterialTheme.typography.bodyMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(dimensions.spacing.dp)) {
            Button(onClick = { onConfirm?.invoke() }, enabled = !busy, modifier = Modifier.focusRequester(focus)) {
                Text(if (busy) "Отключаем…" else "Подтвердить")
            }
            Button(onClick = { onDismiss.invoke() }, enabled = !busy) { Text("Назад") }
        }
    }

    /** The panel SubscriptionActionButton draws its confirmation in (ConfirmationPanel.draw). */
    @JvmStatic
    @Composable
    fun panel(shape: Shape, padding: PaddingBox, arrangement: Arrangement.Vertical, modifier: Modifier, content: Any) {
        val body: @Composable ColumnScope.() -> Unit = ComposeValues.unchecked(content)
        Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant, shape).then(modifier).padding(padding),
            verticalArrangement = arrangement, content = body)
    }

    /**
     * The screen: back and title, the state chip, the access date, the action (cancel auto-renewal, or
     * the panel's CTA), support, and the payment history.
     */
    @JvmStatic
    @Composable
    fun screen(
        dimensions: CardSpec, onBack: VoidAction, backFocus: FocusRequester, listKeys: Modifier, scheme: ColorScheme,
        actionFocus: FocusRequester, attempts: MutableState<Any?>, focusSet: MutableState<Any?>, cancelling: MutableState<Any?>,
        confirm: MutableState<Any?>, message: MutableState<Any?>, history: List<PaymentHistoryItem>, listState: LazyListState,
        requesters: List<FocusRequester>, panel: SubPanelUi, supportFocus: FocusRequester, hasAction: Boolean,
        onCta: VoidAction?, link: String, support: MutableState<Any?>, focused: MutableIntState,
    ) {
        Column(Modifier.fillMaxSize().padding(dimensions.padding.dp), verticalArrangement = Arrangement.spacedBy(dimensions.spacing.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(dimensions.spacing.dp)) {
                Button(onClick = { onBack.invoke() }, modifier = Modifier.focusRequester(backFocus)) { Text("Назад") }
                Text("Информация о подписке", color = color(scheme.titleColor), style = MaterialTheme.typography.headlineSmall)
            }
            SubscriptionScreensKt.StatusChip(panel, currentComposer, 0)
            if (panel.accessLabel.isNotBlank() && panel.accessValue.isNotBlank()) {
                SubscriptionScreensKt.ThemedInfoSection(panel.accessLabel, panel.accessValue, currentComposer, 0)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(dimensions.spacing.dp)) {
                if (panel.canCancel) {
                    Button(onClick = { confirm.value = true }, modifier = Modifier.focusRequester(actionFocus)) { Text("Отменить автопродление") }
                } else if (hasAction && panel.ctaText.isNotBlank()) {
                    Button(onClick = { onCta?.invoke() }, modifier = Modifier.focusRequester(actionFocus)) { Text(panel.ctaText) }
                }
                if (link.isNotBlank()) {
                    Button(onClick = { support.value = true }, modifier = Modifier.focusRequester(supportFocus)) { Text("Поддержка") }
                }
            }
            val onFocused: (Any?) -> Any? = { focused.intValue = it as Int }
            SubscriptionScreensKt.PaymentHistoryList(history, listState, requesters, onFocused, listKeys.weight(1f), currentComposer, 0)
        }
    }

    /** The screen's frame: the theme's background over the whole sheet. */
    @JvmStatic
    @Composable
    fun container(modifier: Modifier, content: Any) {
        val body: @Composable () -> Unit = ComposeValues.unchecked(content)
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).then(modifier)) { body() }
    }

    @JvmStatic
    @Composable
    fun lazyColumn(modifier: Modifier, state: LazyListState, contentPadding: PaddingBox, arrangement: Arrangement.Vertical, content: Any) {
        LazyColumn(modifier, state, contentPadding, verticalArrangement = arrangement, content = ComposeValues.unchecked<LazyListScope.() -> Unit>(content))
    }

    /** The history's scroll indicator: a thin track under the list with the visible part as its thumb. */
    @JvmStatic
    @Composable
    fun scrollbar(state: LazyListState, modifier: Modifier) {
        val info = state.layoutInfo
        val total = info.totalItemsCount
        if (total == 0 || info.visibleItemsInfo.size >= total) return
        val start = state.firstVisibleItemIndex.toFloat() / total
        val part = info.visibleItemsInfo.size.toFloat() / total
        val track = MaterialTheme.colorScheme.surfaceVariant
        val thumb = MaterialTheme.colorScheme.primary
        Box(Modifier.height(4.dp).then(modifier).drawBehind {
            drawRect(track)
            drawRect(thumb, Offset(size.width * start, 0f), Size(size.width * part, size.height))
        })
    }
}

/** RoundedCornerShape(radius dp). */
class RoundedCorners(radius: Float) : Shape by RoundedCornerShape(radius.dp)

/** Composer.Companion.Empty, the value of a slot nothing was remembered in. */
object ComposerCompanion {
    @JvmField
    val empty: Any = Composer.Empty
}

/** The default fill type of a vector path (PathFillType.NonZero). */
object IconColors {
    @JvmField
    val defaultTint: Int = 0
}

/** Color.Black as a packed value, the fill of the material icons. */
object ColorValues {
    @JvmField
    val primary: Long = Color.Black.value.toLong()

    /** A packed colour with another alpha (the paywall's skeleton and status rows). */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** The composition locals some screens read by this name. */
object CompositionLocals {
    @JvmField
    val density = LocalDensity

    @JvmField
    val focusManager = LocalFocusManager

    /** The same locals under the tab rail's names for them. */
    @JvmField
    val LOCAL_DENSITY = LocalDensity

    @JvmField
    val LOCAL_FOCUS_MANAGER = LocalFocusManager

    /** Density.toDp(px) in dp. */
    @JvmStatic
    fun toDp(density: Density, px: Int): Float = with(density) { px.toDp().value }
}

/** rememberCoroutineScope's remembered holder: its scope ends when it leaves the composition. */
class ScopeHolder(@JvmField val e: CoroutineScope) : RememberObserver {
    /** The scope under the name the one-screen paywall reads it by. */
    @JvmField
    val scope: CoroutineScope = e

    override fun onRemembered() {}
    override fun onForgotten() = e.cancel()
    override fun onAbandoned() = e.cancel()
}

/** The screen's container (SubscriptionScreen's root). */
object ScreenContainer {
    @JvmStatic
    @Composable
    fun a(modifier: Modifier, filled: Boolean = true, content: Any) = SubscriptionBodies.container(modifier, content)
}

object Scrollbars {
    @JvmStatic
    @Composable
    fun a(state: LazyListState, modifier: Modifier) = SubscriptionBodies.scrollbar(state, modifier)
}

/** The focused row's index (kind 6), for the history's scroll effect. */
class IndexProvider(private val kind: Int, private val index: MutableIntState) : VoidAction {
    override fun invoke(): Any = index.intValue
}

/** Brings the focused history row into view when focus moves to one off screen. */
class ListScrollEffect(
    private val listState: LazyListState, private val focusedIndex: VoidAction, private val offset: MutableIntState,
    completion: Any?, private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { focusedIndex.invoke() as Int }.collect { index ->
            if (index >= 0 && listState.layoutInfo.visibleItemsInfo.none { it.index == index }) listState.scrollToItem(index)
        }
    }
}

/** The history rows, each with its focus requester; a focused row becomes the focused index. */
class ItemContent(
    private val list: List<*>, private val requesters: List<*>, private val onFocused: Function1<Any?, Any?>?,
    private val focused: MutableIntState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(list.size) { i ->
            var modifier: Modifier = Modifier.onFocusChanged { if (it.isFocused) { focused.intValue = i; onFocused?.invoke(i) } }
            (requesters.getOrNull(i) as? FocusRequester)?.let { modifier = modifier.focusRequester(it) }
            SubscriptionScreensKt.PaymentHistoryRow(list[i] as PaymentHistoryItem, modifier, currentComposer, 0)
        }
    }
}

/** The screen's opening effect (kind 2): the screen asks nothing itself; the history comes with the sheet (VPNViewModel.loadPaymentHistory). */
class SubscriptionRequest(private val kind: Int, completion: Any?, private val mask: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** Whether the history has rows to move the focus into. */
class PaymentListEffect(private val list: List<*>, private val hasRows: MutableState<Any?>, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        hasRows.value = list.isNotEmpty()
    }
}

/** The first focus, once laid out: the action (cancel or the CTA) if there is one, else back. */
class CtaEffect(
    private val focusManager: FocusManager, private val focusSet: MutableState<Any?>, private val action: FocusRequester,
    private val hasAction: Boolean, private val support: FocusRequester, private val back: FocusRequester, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (focusSet.value == true) return
        delay(16L)
        if (runCatching { (if (hasAction) action else back).requestFocus() }.isSuccess) focusSet.value = true
    }
}

/** Whether the history list holds the focus (kind 17). */
class KeyHandler(private val kind: Int, private val listFocused: MutableState<Any?>) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        listFocused.value = state.hasFocus
    }
}

/** Up and down inside the history move the focus row by row and scroll to it. */
class KeyListHandler(
    private val list: List<*>, private val scope: CoroutineScope, private val focused: MutableIntState,
    private val listState: LazyListState, private val requesters: List<*>, private val listFocused: MutableState<Any?>,
    private val kind: Int,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (listFocused.value != true || event.type != KeyEventType.KeyDown) return false
        val target = when (event.key) {
            Key.DirectionDown -> focused.intValue + 1
            Key.DirectionUp -> focused.intValue - 1
            else -> return false
        }
        val requester = requesters.getOrNull(target) as? FocusRequester ?: return false
        scope.launch { listState.animateScrollToItem(target) }
        return runCatching { requester.requestFocus() }.isSuccess
    }
}

/** The screen root's key filter (kind 3): it lets every key through to the focused element. */
class ClickBlocker(private val kind: Int) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean = false
}

/** Back while a panel is open closes it (kind 2), unless the cancel request is running. */
class DismissHandler(private val kind: Int, private val confirm: MutableState<Any?>, private val support: MutableState<Any?>, private val busy: Boolean) :
    VoidAction {
    override fun invoke(): Any {
        if (!busy) {
            confirm.value = false
            support.value = false
        }
        return Unit
    }
}

/** Closes a panel (18: support, 19: the cancel confirmation). */
class DismissAction(private val kind: Int, private val shown: MutableState<Any?>) : VoidAction {
    override fun invoke(): Any {
        shown.value = false
        return Unit
    }
}

/** The confirmed cancel: the view model's cancel flow runs in the screen's scope; its busy flag holds the panel open. */
class RetryHandler(
    private val scope: CoroutineScope, private val viewModel: VPNViewModel, private val cancelling: MutableState<Any?>,
    private val confirm: MutableState<Any?>, private val attempts: MutableState<Any?>,
) : VoidAction {
    override fun invoke(): Any {
        cancelling.value = true
        attempts.value = ((attempts.value as? Int) ?: 0) + 1
        scope.launch { VpnFlowCoroutine(viewModel, 1).invoke(this) }
        return Unit
    }
}

class ActionButtonUpdate(
    private val text: String, private val busy: Boolean, private val onDismiss: VoidAction, private val onConfirm: VoidAction?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, flags: Int) =
        SubscriptionScreensKt.SubscriptionActionButton(text, busy, onDismiss, onConfirm, c, ChangedFlags.update(changed or 1))
}

class StatusChipUpdate(private val changed: Int, private val kind: Int, private val panel: SubPanelUi) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, flags: Int) = SubscriptionScreensKt.StatusChip(panel, c, ChangedFlags.update(changed or 1))
}

class PaymentHistoryListUpdate(
    private val list: List<*>, private val listState: LazyListState, private val requesters: List<*>,
    private val onFocused: Function1<Any?, Any?>?, private val modifier: Modifier, private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, flags: Int) =
        SubscriptionScreensKt.PaymentHistoryList(list, listState, requesters, onFocused, modifier, c, ChangedFlags.update(changed or 1))
}

class ThemedInfoSectionUpdate(private val changed: Int, private val kind: Int, private val title: String, private val text: String) :
    (Composer, Int) -> Unit {
    override fun invoke(c: Composer, flags: Int) = SubscriptionScreensKt.ThemedInfoSection(title, text, c, ChangedFlags.update(changed or 1))
}

class SubscriptionScreenUpdate(
    private val viewModel: VPNViewModel, private val onBack: VoidAction, private val onCta: VoidAction?, private val modifier: Modifier,
    private val mode: Int, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, flags: Int) =
        SubscriptionScreensKt.SubscriptionScreen(viewModel, onBack, onCta, modifier, mode, c, ChangedFlags.update(changed or 1))
}
