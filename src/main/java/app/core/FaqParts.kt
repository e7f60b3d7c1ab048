package app.core

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.zallator.mobile.api.models.FAQItem
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.api.models.SupportConfig
import kotlinx.coroutines.CoroutineScope

/*
 * The FAQ tab's parts that the first commit names but does not hold: its effects and callbacks, the
 * list body FaqComponents.FaqScreen frames, the support QR dialog and the small theme helpers.
 */

/** Runs [body] as a LaunchedEffect block: the effect hands this lambda the scope and its continuation. */
private fun launchBody(scope: Any?, continuation: Any?, body: suspend CoroutineScope.() -> Unit): Any? {
    @Suppress("UNCHECKED_CAST")
    return (body as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}

/** The FAQ tab's first effect (kind 1), keyed on the tab's trigger: each showing counts as a screen view. */
class FaqStateLambda(private val trigger: State<*>?, @Suppress("UNUSED_PARAMETER") completion: Any?, private val kind: Int) :
    BinaryAction {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launchBody(scope, continuation) {
        Analytics.logScreen("faq")
    }
}

/** Kind 1: when the tab is shown again, an open answer and the support dialog are closed. */
class ItemCallbackLambda(
    private val trigger: State<*>?,
    private val selected: MutableState<Any?>,
    private val dialog: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : BinaryAction {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launchBody(scope, continuation) {
        selected.value = null
        dialog.value = false
    }
}

/** Kind 4: when the tab is shown again, its list is back at the top. */
class VpnRefreshCoroutine(
    private val trigger: State<*>?,
    private val listState: LazyListState,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : BinaryAction {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launchBody(scope, continuation) {
        listState.scrollToItem(0)
    }
}

/** Kind 18: FAQ items in the order of their priority (items without one last), ties as served. */
class ItemComparator(@Suppress("UNUSED_PARAMETER") kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        ((a as FAQItem).priority ?: Int.MAX_VALUE).compareTo((b as FAQItem).priority ?: Int.MAX_VALUE)
}

/** Closes what [state] shows: kind 24 the open answer (null), kind 25 the support dialog (false). */
class SelectCallback(private val kind: Int, private val state: MutableState<Any?>) : VoidAction {
    override fun invoke(): Any {
        state.value = if (kind == 24) null else false
        return Unit
    }
}

/** Kind 18: keeps whether the card has the focus. */
class FocusLambda private constructor(private val kind: Int, private val focused: MutableState<Boolean>?,
                                      private val target: androidx.compose.ui.focus.FocusRequester?) : UnaryAction {
    constructor(kind: Int, focused: MutableState<Boolean>) : this(kind, focused, null)

    /** Kind 2: the one-screen paywall's method list, whose up neighbour is [target] (the QR box). */
    constructor(target: androidx.compose.ui.focus.FocusRequester, kind: Int) : this(kind, null, target)

    override fun invoke(state: Any?): Any {
        if (kind == 2) {
            (state as androidx.compose.ui.focus.FocusProperties).up = target!!
        } else {
            focused!!.value = (state as FocusState).isFocused
        }
        return Unit
    }
}

/** Kind 3: the focused card's outline, in the scheme's focus colour. */
class DrawLambda(
    private val dimens: CardSpec,
    private val colors: ColorScheme,
    private val focused: State<Boolean>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : UnaryAction {
    override fun invoke(scope: Any?): Any {
        val draw = scope as DrawScope
        if (focused.value) {
            val width = with(draw) { dimens.borderWidthFocused.dp.toPx() }
            val radius = with(draw) { dimens.cornerRadius.dp.toPx() }
            draw.drawRoundRect(Color(colors.borderFocused.toULong()), cornerRadius = CornerRadius(radius), style = Stroke(width))
        }
        return Unit
    }
}

/** RoundedCornerShape under the name the FAQ cards call it by. */
object Edges {
    @JvmStatic
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

/** The empty list a collected list starts from. */
object NoItems {
    @JvmField
    val LIST: List<Any?> = emptyList()
}

/** The focus outline the FAQ cards are given. */
object GlowPresets {
    @JvmField
    val standard = Border(BorderStroke(2.dp, Color.White), 0.dp, RoundedCornerShape(12.dp))
}

/** ClickableSurfaceDefaults.border: the card's border when focused (mask bit 0: no border otherwise). */
object CardGlows {
    @JvmStatic
    fun glow(border: Border?, focusedBorder: Border, composer: androidx.compose.runtime.Composer, mask: Int): ClickableSurfaceBorder =
        ClickableSurfaceDefaults.border(focusedBorder = focusedBorder)
}

/** The screens' snapshot policy, card scale and card colours (tv Surface defaults). */
object UiDefaults {
    @JvmField
    val INSTANCE: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()

    @JvmField
    val POLICY: SnapshotMutationPolicy<Any?> = INSTANCE

    /** The paywall cards' scale (focusedScale = 1), as a SurfaceScale. */
    @JvmStatic
    fun scale(mask: Int): SurfaceScale = SurfaceScale(border(mask))

    /** scale(focusedScale = 1): the card keeps its size and the outline shows the focus. */
    @JvmStatic
    fun border(mask: Int): ClickableSurfaceScale = ClickableSurfaceDefaults.scale(focusedScale = 1f)

    /** colors(container, content, focused container/content, pressed container/content), disabled by default (mask). */
    @JvmStatic
    @Composable
    fun colors(container: Long, content: Long, focusedContainer: Long, focusedContent: Long, pressedContainer: Long,
               pressedContent: Long, disabledContainer: Long = 0L, disabledContent: Long = 0L): ClickableSurfaceColors =
        ClickableSurfaceDefaults.colors(c(container), c(content), c(focusedContainer), c(focusedContent),
            c(pressedContainer), c(pressedContent))

    private fun c(packed: Long) = Color(packed.toULong())
}

/** A screen's frame: the tab's area, [padded] by the screen padding, holding [content]. */
object ScreenFrame {
    @JvmStatic
    @Composable
    fun render(modifier: Modifier = Modifier, padded: Boolean, content: Any) {
        val body: @Composable () -> Unit = ComposeValues.unchecked(content)
        val dimens = LocalDimens.current.current
        Box(modifier.fillMaxSize().then(if (padded) Modifier.padding(dimens.horizontalPadding.dp, dimens.topPadding.dp) else Modifier)) {
            body()
        }
    }
}

/** The support contact the FAQ tab offers: the support config's QR link, or the main config's support link. */
object SupportDialogs {
    /** The home screen's confirm dialog (ConfirmDialogs). */
    @JvmStatic
    fun ConfirmDialog(
        title: String?, confirmText: String?, onConfirm: Function0<*>?, onDismiss: Function0<*>?, modifier: Any?, message: String?,
        dismissText: String?, busy: Boolean, icon: androidx.compose.ui.graphics.vector.ImageVector?, b10: Boolean, b11: Boolean,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int,
    ) = ConfirmDialogs.ConfirmDialog(title, confirmText, onConfirm, onDismiss, modifier, message, dismissText, busy, icon, b10, b11,
        composer, changed, changed1, defaults)

    /** The support config when it is a QR contact with a link, else null. */
    @JvmStatic
    fun validQrConfig(config: SupportConfig?): SupportConfig? =
        config?.takeIf { it.type == "qr" && !it.url.isNullOrBlank() }

    @JvmStatic
    fun supportUrl(config: SupportConfig?, main: MainConfig?): String =
        validQrConfig(config)?.url ?: main?.linkSupport.orEmpty()

    /** The support link to open on a phone: its QR code, the hint and the link itself. */
    @JvmStatic
    @Composable
    fun ScanHintDialog(url: String, onDismiss: () -> Unit, title: String? = null, text: String? = null) {
        val colors = ColorSchemes.schemeCache.current
        val dimens = LocalDimens.current.current
        Dialog(onDismissRequest = onDismiss) {
            Column(
                Modifier.background(Color(colors.surface.toULong()), RoundedCornerShape(dimens.cornerRadius.dp)).padding(dimens.padding.dp),
                verticalArrangement = Arrangement.spacedBy(dimens.spacing.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(title ?: "Написать в поддержку", style = MaterialTheme.typography.headlineSmall, color = Color(colors.textPrimary.toULong()))
                Text(text ?: "Наведите камеру телефона на QR-код, чтобы открыть чат поддержки", color = Color(colors.textSecondary.toULong()))
                SupportQr(url, Modifier.size(200.dp))
                Text(url, color = Color(colors.linkColor.toULong()))
                UiKit.button("Закрыть", onDismiss, Modifier, null, true)
            }
        }
    }
}

/** [url] as a QR code (zxing), dark on white. */
@Composable
private fun SupportQr(url: String, modifier: Modifier) {
    val bitmap = remember(url) {
        val matrix = QRCodeWriter().encode(url.ifEmpty { " " }, BarcodeFormat.QR_CODE, 256, 256)
        Bitmap.createBitmap(IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) android.graphics.Color.BLACK else android.graphics.Color.WHITE
        }, matrix.width, matrix.height, Bitmap.Config.ARGB_8888).asImageBitmap()
    }
    Image(bitmap, null, modifier)
}

/**
 * The FAQ tab's body inside its frame: the support card, then a card for each item; the first card has
 * the focus, and choosing an item opens its answer.
 */
object FaqBodies {
    @JvmStatic
    @Composable
    fun content(
        items: List<FAQItem>, listState: LazyListState, initialFocus: FocusRequester, dimens: CardSpec,
        supportFocus: FocusRequester, supportUrl: String, itemFocus: List<FocusRequester>, focusedIndex: MutableIntState,
        dialog: MutableState<Boolean>, selected: MutableState<FAQItem?>,
    ) {
        LazyColumn(Modifier.fillMaxSize(), listState, verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing.dp)) {
            item {
                FaqComponents.FaqSection(VoidAction { dialog.value = true }, supportUrl.isNotBlank(), Modifier.fillMaxWidth().height(260.dp),
                    Modifier.focusRequester(supportFocus), currentComposer, 0)
            }
            itemsIndexed(items) { index, item ->
                FaqComponents.FaqItemRow(item, VoidAction { selected.value = item },
                    Modifier.focusRequester(itemFocus[index]).onFocusChanged { if (it.isFocused) focusedIndex.intValue = index },
                    currentComposer, 0)
            }
        }
        LaunchedEffect(Unit) {
            runCatching { initialFocus.requestFocus() }
        }
    }

    /** A FAQ card's content: the item's icon in its colour and the question. */
    @JvmStatic
    @Composable
    fun itemContent(dimens: CardSpec, item: FAQItem, colors: ColorScheme) {
        Row(
            Modifier.fillMaxWidth().padding(dimens.padding.dp, dimens.paddingVertical.dp),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacing.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(FaqIcons.toVectorImage(item.icon), null, Modifier.size(dimens.iconSize.dp), Color(FaqIcons.toColorLong(item.iconColor).toULong()))
            Text(item.question.orEmpty(), Modifier.weight(1f), style = MaterialTheme.typography.titleSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.size(0.dp))
        }
    }
}

/** The FAQ items' icons and colours (CoreUtils.toVectorImage/toColorLong). */
object FaqIcons {
    /** An ARGB colour as Compose's packed colour value. */
    @JvmStatic
    fun color(argb: Long): Long = Color(argb.toInt()).value.toLong()

    /** The icon an FAQ item names; unknown or absent names show the info icon. */
    @JvmStatic
    fun toVectorImage(name: String?): ImageVector = when (name) {
        "payment", "card", "subscription" -> Icons.Filled.ShoppingCart
        "account", "device" -> Icons.Filled.AccountCircle
        "settings", "server" -> Icons.Filled.Settings
        "security", "privacy" -> Icons.Filled.Lock
        else -> Icons.Filled.Info
    }

    /** A served "#RRGGBB" or "#AARRGGBB" colour; absent or unreadable ones are the app's accent. */
    @JvmStatic
    fun toColorLong(hex: String?): Long =
        runCatching { Color(android.graphics.Color.parseColor(hex)).value.toLong() }.getOrDefault(Color(0xFF4C8DFF).value.toLong())
}
