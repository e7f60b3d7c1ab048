package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius as GeometryCornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/*
 * The support message text's parts the first commit names but does not hold: the markdown blocks,
 * the layout of a message in one or two columns and its cache, the link highlight and hit boxes, the
 * message dialog, and the Java-call helpers for the Compose members whose names are mangled.
 */

/** A Density for Java callers: dp and px conversions by their plain names. */
class PxDensity(@JvmField val density: Density) {
    fun roundToPx(dp: Float): Int = with(density) { dp.dp.roundToPx() }
    fun toPx(dp: Float): Float = with(density) { dp.dp.toPx() }
    fun toDp(px: Float): Float = with(density) { px.toDp().value }
    override fun equals(other: Any?) = other is PxDensity && other.density == density
    override fun hashCode() = density.hashCode()
}

/** Text measuring for Java callers. */
object TextLayouts {
    @JvmStatic
    fun height(result: TextLayoutResult): Int = result.size.height

    /** [text] laid out in [style] at most [width] px wide. */
    @JvmStatic
    fun measure(measurer: TextMeasurer, text: AnnotatedString, style: TextStyle, width: Int): TextLayoutResult =
        measurer.measure(text, style, constraints = Constraints(maxWidth = width))
}

/** SpanStyle and ParagraphStyle for Java callers, from packed colours and text units. */
object Spans {
    /** A span of [color], [fontSize] and [fontWeight]; a set mask bit (0, 1, 2) leaves that one unset. */
    @JvmStatic
    fun span(color: Long, fontSize: Long, fontWeight: FontWeight?, a: Any?, b: Any?, c: Any?, d: Any?, e: Long, f: Any?,
             g: Any?, h: Any?, i: Long, j: Any?, k: Any?, mask: Int): SpanStyle = SpanStyle(
        color = if (mask and 1 == 0) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (mask and 2 == 0) TextStyles.textUnit(fontSize) else androidx.compose.ui.unit.TextUnit.Unspecified,
        fontWeight = if (mask and 4 == 0) fontWeight else null,
    )

    /** A paragraph of [lineHeight] (packed; unspecified keeps the text's). */
    @JvmStatic
    fun paragraph(lineHeight: Long): ParagraphStyle = ParagraphStyle(lineHeight = TextStyles.textUnit(lineHeight))

    /** A paragraph whose first line is indented by [firstLine] and the others by [restLine] (packed). */
    @JvmStatic
    fun indent(firstLine: Long, restLine: Long): ParagraphStyle =
        ParagraphStyle(textIndent = TextIndent(TextStyles.textUnit(firstLine), TextStyles.textUnit(restLine)))
}

/**
 * TextStyle.copy for the message text: colour (mask bit 0), font size (bit 1), line height (bit 17)
 * and line-height style (bit 20); a set bit keeps the style's own value.
 */
object TextStyleHolder {
    /** The same copy under the name PriceRow calls it by. */
    @JvmStatic
    fun copy(style: TextStyle, color: Long, fontSize: Long, a: Any?, b: Any?, c: Any?, d: Long, lineHeight: Long,
             e: Any?, lineHeightStyle: Any?, f: Int, mask: Int): TextStyle = create(style, color, fontSize, a, b, c, d, lineHeight, e,
        lineHeightStyle, f, mask)

    @JvmStatic
    fun create(style: TextStyle, color: Long, fontSize: Long, a: Any?, b: Any?, c: Any?, d: Long, lineHeight: Long,
               e: Any?, lineHeightStyle: Any?, f: Int, mask: Int): TextStyle = style.copy(
        color = if (mask and 1 == 0) Color(color.toULong()) else style.color,
        fontSize = if (mask and 2 == 0) TextStyles.textUnit(fontSize) else style.fontSize,
        lineHeight = if (mask and (1 shl 17) == 0) TextStyles.textUnit(lineHeight) else style.lineHeight,
        lineHeightStyle = if (mask and (1 shl 20) == 0 && lineHeightStyle is SpanStyleValue)
            LineHeightStyle(LineHeightStyle.Alignment(lineHeightStyle.alignment), trimOf(lineHeightStyle.trim))
        else style.lineHeightStyle,
    )

    private fun trimOf(value: Int) = when (value) {
        1 -> LineHeightStyle.Trim.FirstLineTop
        16 -> LineHeightStyle.Trim.LastLineBottom
        17 -> LineHeightStyle.Trim.Both
        else -> LineHeightStyle.Trim.None
    }
}

/** A block of a message's markdown: a heading, a paragraph, a list item or a separator. */
interface MarkdownBlock

data class HeadingBlock(@JvmField val text: String) : MarkdownBlock

data class ParagraphBlock(@JvmField val text: String) : MarkdownBlock

/** A bullet item at indent [level] (0..2). */
data class BulletBlock(@JvmField val text: String, @JvmField val level: Int) : MarkdownBlock

/** A numbered item: its [number], indent [level] and [text]. */
data class OrderedBlock(@JvmField val number: String, @JvmField val level: Int, @JvmField val text: String) : MarkdownBlock

/** A blank line or a rule: one separator between blocks. */
object RuleBlock : MarkdownBlock {
    @JvmField
    val instance: RuleBlock = this
}

/** How wide a list marker is in the message style, in em (for the hanging indent of list items). */
class MarkdownTheme(private val measurer: TextMeasurer, private val style: TextStyle, private val density: Density) : TextMeasure {
    override fun invoke(marker: Any?): Any {
        val width = measurer.measure(marker as String, style).size.width
        val em = with(density) { style.fontSize.toPx() }
        return if (em > 0f) width / em else 0f
    }

    override fun equals(other: Any?) = other is MarkdownTheme && other.style == style && other.density == density
    override fun hashCode() = style.hashCode()
}

/** A message's inline markdown: **bold** or __bold__, [label](address) links, bare http(s) addresses. */
object MarkupParser {
    private val TOKEN = Regex("""\*\*(.+?)\*\*|__(.+?)__|\[([^\]]+)]\((\S+?)\)|(https?://\S+)""")

    @JvmStatic
    fun parse(markup: String, linkColor: Long): AnnotatedString = AnnotatedString.Builder().apply {
        var at = 0
        for (match in TOKEN.findAll(markup)) {
            append(markup.substring(at, match.range.first))
            val (bold1, bold2, label, address, url) = match.destructured
            when {
                bold1.isNotEmpty() || bold2.isNotEmpty() -> {
                    val index = pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                    append(bold1.ifEmpty { bold2 })
                    pop(index)
                }
                label.isNotEmpty() -> link(label, address, linkColor)
                else -> link(url, url, linkColor)
            }
            at = match.range.last + 1
        }
        append(markup.substring(at))
    }.toAnnotatedString()

    private fun AnnotatedString.Builder.link(text: String, address: String, color: Long) {
        pushStringAnnotation("URL", address)
        val index = pushStyle(SpanStyle(color = Color(color.toULong())))
        append(text)
        pop(index)
        pop()
    }
}

/** A message laid out: one column or two side by side, in [textStyle]; [compact] when it fits without scrolling. */
class MessageLayout(@JvmField val blocks: List<AnnotatedString>, @JvmField val textStyle: TextStyle, @JvmField val compact: Boolean)

/**
 * Lays a message's [blocks] out in [width] x [height] px: the largest of the font sizes (MessageTextKt.ranges)
 * at which it fits in one column, or else in two columns [gap] px apart; at the smallest size it scrolls.
 */
class LayoutComputation(
    private val blocks: List<*>, private val measurer: TextMeasurer, private val density: PxDensity,
    private val style: TextStyle, private val colors: MarkdownColors, private val width: Int, private val height: Int,
    private val gap: Int,
) : () -> MessageLayout {
    override fun invoke(): MessageLayout {
        for (range in MessageTextKt.ranges) {
            val sized = MessageTextKt.withSpanRange(style, range as Pair<*, *>)
            val theme = MarkdownTheme(measurer, sized, density.density)
            val text = MessageTextKt.buildAnnotated(colors, theme, blocks)
            if (height == Int.MAX_VALUE || MessageTextKt.measureHeight(measurer, text, sized, width) <= height) {
                return MessageLayout(listOf(text), sized, height != Int.MAX_VALUE)
            }
            val columns = MessageTextKt.splitBlocks(null, blocks, ((width - gap) / 2).coerceAtLeast(1), height, text, measurer, colors, theme, sized)
            @Suppress("UNCHECKED_CAST")
            if (columns != null) return MessageLayout(columns as List<AnnotatedString>, sized, true)
        }
        val smallest = MessageTextKt.withSpanRange(style, MessageTextKt.ranges.last() as Pair<*, *>)
        return MessageLayout(listOf(MessageTextKt.buildAnnotated(colors, MarkdownTheme(measurer, smallest, density.density), blocks)), smallest, false)
    }
}

/** What a message's layout depends on. */
data class LayoutCacheKey(
    val blocks: List<*>, val width: Int, val height: Int, val style: TextStyle, val colors: MarkdownColors,
    val density: PxDensity, val gap: Int,
)

/** The last 32 message layouts, most recently used kept. */
class LayoutCacheMap : LinkedHashMap<Any?, MessageLayout>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, MessageLayout>?) = size > 32
}

/** The message layouts shared between compositions; the object itself is the lock. */
object TextLayoutCache {
    @JvmField
    val cache = LayoutCacheMap()
}

/** A thin scrollbar at the right edge while the message scrolls: [trackColor] track, [thumbColor] thumb. */
class ScrollbarDrawer(private val scroll: ScrollState, private val thumbColor: Long, private val trackColor: Long) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val max = scroll.maxValue
        if (max <= 0 || max == Int.MAX_VALUE) return
        val width = 3.dp.toPx()
        val x = size.width - width
        drawRect(Color(trackColor.toULong()).copy(alpha = 0.3f), Offset(x, 0f), Size(width, size.height))
        val visible = size.height / (size.height + max)
        val thumb = (size.height * visible).coerceAtLeast(width * 4)
        val top = (size.height - thumb) * scroll.value / max
        drawRect(Color(thumbColor.toULong()), Offset(x, top), Size(width, thumb))
    }
}

/** The focused link's highlight: a rounded box in the link colour behind each of its line boxes. */
class HighlightDrawer(
    private val layout: State<TextLayoutResult?>, private val focused: State<Int?>, private val links: List<MailLink>,
    private val padding: Float, private val colors: ColorScheme, private val vertical: Float, private val radius: Float,
    private val stroke: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val result = layout.value ?: return
        val link = links.getOrNull(focused.value ?: return) ?: return
        val color = Color(colors.linkColor.toULong())
        @Suppress("UNCHECKED_CAST")
        for (box in MessageTextKt.rangeBounds(result, link.start, link.end) as List<Rect>) {
            val topLeft = Offset(box.left - padding, box.top - vertical / 4)
            val size = Size(box.width + padding * 2, box.height + vertical / 2)
            scope.drawRoundRect(color.copy(alpha = 0.18f), topLeft, size, GeometryCornerRadius(radius))
            scope.drawRoundRect(color, topLeft, size, GeometryCornerRadius(radius), Stroke(stroke))
        }
    }
}

/** Kind 4: keeps the text's layout. */
class TapHandler(@Suppress("UNUSED_PARAMETER") kind: Int, private val layout: MutableState<Any?>) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        layout.value = result
    }
}

/** Kind 3: a link's hit box is placed at its first line box. */
class Transform(@Suppress("UNUSED_PARAMETER") kind: Int, private val bounds: Rect) : (Density) -> IntOffset {
    override fun invoke(density: Density) = IntOffset(bounds.left.roundToInt(), bounds.top.roundToInt())
}

/** Keeps which link ([index]) has the focus. */
class LinkFocusHandler(private val index: Int, private val focused: MutableState<Any?>) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) focused.value = index else if (focused.value == index) focused.value = null
    }
}

/** Opens [link]: [onLinkClick] gets its address. */
class LinkClick(private val onLinkClick: (String) -> Unit, @Suppress("UNUSED_PARAMETER") kind: Int, private val link: MailLink) : () -> Unit {
    override fun invoke() = onLinkClick(link.address)
}

/** Kind 1: the message dialog's close button takes the focus when it opens. */
class DismissEffect(private val focus: FocusRequester, @Suppress("UNUSED_PARAMETER") completion: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    BinaryAction {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        runCatching { focus.requestFocus() }
        return Unit
    }
}

/** Kind 1: closes the link dialog (its address back to none). */
class ClickAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}

/** A link hit box's group key: its index and start. */
data class CacheKey(val index: Any?, val start: Any?)

/** kotlin.collections calls under the name the message text uses. */
object ListSubList {
    @JvmStatic fun last(list: List<*>): Any? = list.last()
    @JvmStatic fun first(list: List<*>): Any? = list.first()
    @JvmStatic fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
    @JvmStatic fun toList(items: Iterable<*>): List<*> = items.toList()
    @JvmStatic fun toMutableList(items: Iterable<*>): MutableList<*> = items.toMutableList()
    /** joinToString(separator) (the other arguments and the default mask are the defaults' at every caller). */
    @JvmStatic fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?,
                                transform: Any?, mask: Int): String = items.joinToString(separator)
    @JvmStatic fun plus(list: Collection<*>, other: Iterable<*>): List<*> = list + other
    @JvmStatic fun dropFirst(count: Int, items: Iterable<*>): List<*> = items.drop(count)
}

object SequenceUtils {
    @JvmStatic fun toList(sequence: Sequence<*>): List<*> = sequence.toList()
}

/** kotlin.text calls under the name the message text uses. */
object StringPrefixUtils {
    @JvmStatic fun replaceChar(text: String, old: Char, new: Char): String = text.replace(old, new)
    @JvmStatic fun replace(text: String, old: Char, new: Char): String = text.replace(old, new)
    @JvmStatic fun replaceString(text: String, old: String, new: String): String = text.replace(old, new)
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
    @JvmStatic fun endsWith(text: String, suffix: String): Boolean = text.endsWith(suffix)
}

object CoerceUtils {
    @JvmStatic fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}

object SnapshotState {
    @JvmStatic fun createMutableState(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)
}

object AnnotationRanges {
    /** Whether [start1, end1) and [start2, end2) overlap (an empty range at the other's edge counts). */
    @JvmStatic fun intersects(start1: Int, end1: Int, start2: Int, end2: Int): Boolean =
        maxOf(start1, start2) < minOf(end1, end2) || ((start1 == end1 || start2 == end2) && start1 <= end2 && start2 <= end1)
}

/** Text and layout nodes under the names the message text calls them by. */
object UiNodes {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** BasicText of an annotated text. */
    @JvmStatic
    @Composable
    fun Text(text: AnnotatedString, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default,
             onTextLayout: ((TextLayoutResult) -> Unit)? = null, overflow: Int = 1, softWrap: Boolean = true,
             maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, inlineContent: Any? = null) =
        BasicText(text, modifier, style, onTextLayout, androidx.compose.ui.text.style.TextOverflow.Clip, softWrap, maxLines, minLines)
}

/** Layout-node and focus helpers under the names the message text calls them by. */
object ComposeOutlines {
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<Any?, Int, Unit>) =
        ComposeNodeCalls.setKeyHash(hash, composer, value, setter)

    /** remember { FocusRequester() } for the slot the caller has just read as empty. */
    @JvmStatic
    fun rememberFocusRequester(composer: Composer): FocusRequester = FocusRequester().also { composer.updateRememberedValue(it) }

    @JvmStatic
    fun concat(a: String, b: String): String = a + b
}

/** The app's message dialog: a rounded surface panel over the screen, its content in a column. */
object SheetDialogs {
    @JvmStatic
    @Composable
    fun alert(onDismiss: () -> Unit, corner: CornerRadius, outer: EdgeInsets, inner: EdgeInsets, arrangement: Arrangement.Vertical,
              alignment: Alignment.Horizontal, modifier: Modifier, content: Any) {
        val body: @Composable ColumnScope.() -> Unit = ComposeValues.unchecked(content)
        val colors = ColorSchemes.schemeCache.current
        Dialog(onDismissRequest = onDismiss) {
            Column(
                modifier.widthIn(max = 720.dp).background(Color(colors.surface.toULong()), RoundedCornerShape(corner.radius.dp))
                    .padding(outer.start.dp, outer.top.dp, outer.end.dp, outer.bottom.dp)
                    .padding(inner.start.dp, inner.top.dp, inner.end.dp, inner.bottom.dp),
                verticalArrangement = arrangement, horizontalAlignment = alignment, content = body,
            )
        }
    }
}

/** The message dialog's content: the icon and title, the message in one or two columns, the close button. */
object MessageBodies {
    @JvmStatic
    @Composable
    fun ColumnScope.sheetContent(
        dimens: CardSpec, hasLinks: Boolean, scroll: ScrollState, colors: ColorScheme, icon: ImageVector?, iconColor: Long,
        title: String?, closeFocus: FocusRequester, onDismiss: () -> Unit, blocks: List<*>, openLink: MutableState<Any?>,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(dimens.spacing.dp), verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) Icon(icon, null, Modifier.size(dimens.iconSize.dp), Color(iconColor.toULong()))
            Text(title.orEmpty(), style = MaterialTheme.typography.headlineSmall, color = Color(colors.textPrimary.toULong()))
        }
        BoxWithConstraints(Modifier.fillMaxWidth().weight(1f, fill = false)) {
            // CardContentLambda's kind 0: the message body at the box's width and height, a pressed link kept in openLink.
            CardContentLambda(blocks, colors, scroll, openLink).invoke(this, currentComposer, 0)
        }
        NavIcon.ActionButton("Закрыть", onDismiss, Modifier.fillMaxWidth(), focusRequester = closeFocus)
    }
}
