package app.core

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/*
 * The holders and lambdas of the home frame's tab rail (RootPicker): the rail on top with its tabs and
 * moving indicator, the chosen root's content below it, and the effects that keep the remote's focus
 * where the user expects it.
 */

/** Runs a composable body from a compiled lambda's invoke. */
private fun compose(composer: Composer, body: @Composable () -> Unit) =
    ComposeValues.unchecked<(Composer, Int) -> Unit>(body)(composer, 0)

/** Gives [requester] the focus; false when it is not on the screen. */
private fun focus(requester: Any?): Boolean = runCatching { (requester as FocusRequester).requestFocus() }.isSuccess

/** mutableStateOf's state under the name the tab rail keeps its states by (VpnSettingsUtils.createMutableState). */
class Endpoint(private val state: MutableState<Any?>) : MutableState<Any?> by state

/** With this flag on, the rail's indicator takes RootPicker.indicatorColor and the chosen tab the scheme's selected colour. */
object FlagHolder {
    @JvmField
    val ENABLED: State<Boolean> = mutableStateOf(true)
}

/** The empty list the rail's tab bounds start from. */
object EmptyCollections {
    @JvmField
    val EMPTY: List<Any?> = emptyList()
}

/** The converter of the rail's animated dp values. */
object AnimationDispatch {
    @JvmField
    val DEFAULT_SPEC: TwoWayConverter<Dp, AnimationVector1D> = Dp.VectorConverter
}

/** rememberTextMeasurer and a label's measured size, as the rail sizes its tabs by the widest label. */
object TextMeasurers {
    /** rememberTextMeasurer() in its compiled form: one measurer per font resolver, density and direction. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun currentTextMeasurer(composer: Composer): TextMeasurer {
        val resolver = composer.consume(LocalFontFamilyResolver)
        val density = composer.consume(LocalDensity)
        val direction = composer.consume(LocalLayoutDirection)
        val changed = composer.changed(resolver) or composer.changed(density) or composer.changed(direction)
        var measurer = composer.rememberedValue()
        if (changed || measurer === Composer.Empty) {
            measurer = TextMeasurer(resolver, density, direction, 8)
            composer.updateRememberedValue(measurer)
        }
        return measurer as TextMeasurer
    }

    /** The size of [text] on one line in [style], packed as IntSize packs it (width in the high 32 bits). */
    @JvmStatic
    fun measure(measurer: TextMeasurer, text: String, style: TextStyle): Long {
        val size = measurer.measure(text, style, maxLines = 1).size
        return (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
    }
}

/** An animated dp value (compose's Animatable over Dp) as the rail's indicator moves it. */
class Animatable(initial: DpValue, converter: TwoWayConverter<Dp, AnimationVector1D>, @Suppress("UNUSED_PARAMETER") threshold: Any?,
    @Suppress("UNUSED_PARAMETER") mask: Int) {
    private val value = androidx.compose.animation.core.Animatable(Dp(initial.value), converter)

    fun getValue(): DpValue = DpValue(value.value.value)

    suspend fun animateTo(target: Float) {
        value.animateTo(Dp(target))
    }

    suspend fun snapTo(target: Float) {
        value.snapTo(Dp(target))
    }
}

/** The rail's edge: a plain rectangle. */
object RectangleShape : Shape by androidx.compose.ui.graphics.RectangleShape

/** A border's width (dp) and brush. */
class Border(@JvmField val width: Float, @JvmField val brush: Brush)

/** What one root remembers of its focus: the requester of its last focused element (RootPicker.withRootFocus). */
class FocusStateHolder {
    @JvmField
    var focused: FocusRequester? = null

    /** Gives the focus back to that element; false when there is none or it has left the screen. */
    fun restore(): Boolean = focused?.let { focus(it) } ?: false
}

/** withRootFocus's link (kind 7): the element that takes the focus becomes its root's last focused one. */
class FocusLinkLambda(private val holder: FocusStateHolder, @Suppress("UNUSED_PARAMETER") kind: Int, private val requester: FocusRequester) :
    (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) holder.focused = requester
    }
}

/** Tracks whether a part of the rail has the focus: 10 the tabs, 11 the content. */
class ActionWrapper(@Suppress("UNUSED_PARAMETER") kind: Int, private val state: MutableState<Any?>) : (FocusState) -> Unit {
    override fun invoke(focus: FocusState) {
        state.value = focus.hasFocus
    }
}

/** The tabs' focus entry: the remote's focus enters the tabs at the chosen one. */
class FocusChangeLambda(private val requesters: List<*>, private val index: Int, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (FocusProperties) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(properties: FocusProperties) {
        properties.enter = { requesters[index] as FocusRequester }
    }
}

/**
 * The remote's left and right. Over the tabs (index, roots, onSelect, requesters) they move to the
 * previous or next tab, which is chosen as it takes the focus, and stop at the ends. In the content
 * (focusManager, roots, index, onSelect) the focus moves as the remote says, and at the content's edge
 * they go to the previous or next tab.
 */
class KeyHandlerLambda private constructor(
    private val focusManager: FocusManager?, private val roots: List<*>, private val index: Int,
    private val onSelect: (Any?) -> Any?, private val requesters: List<*>?,
) : (KeyEvent) -> Boolean {
    constructor(index: Int, roots: List<*>, onSelect: Function1<Any?, Any?>, requesters: List<*>) :
        this(null, roots, index, onSelect, requesters)

    constructor(focusManager: FocusManager, roots: List<*>, index: Int, onSelect: Function1<Any?, Any?>) :
        this(focusManager, roots, index, onSelect, null)

    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown) return false
        val step = when (event.key) {
            Key.DirectionLeft -> -1
            Key.DirectionRight -> 1
            else -> return false
        }
        val next = index + step
        if (requesters != null) {
            if (next in roots.indices) {
                onSelect(roots[next])
                focus(requesters[next])
            }
            return true
        }
        if (focusManager!!.moveFocus(if (step < 0) FocusDirection.Left else FocusDirection.Right)) return true
        if (next !in roots.indices) return false
        onSelect(roots[next])
        return true
    }
}

/** Hides the tabs while a sheet is open (visible false): they take no room and no focus. */
class ScrollLambda(private val visible: Boolean) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        if (!visible) return scope.layout(0, 0) {}
        val placeable = measurable.measure(constraints)
        return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}

/** The content area's placement (kind 2): laid out as measured. */
class PlacementFunction(@Suppress("UNUSED_PARAMETER") kind: Int) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}

/**
 * The roots' layout: of the roots shown so far (each a child with its root as layout id) only the
 * chosen one is placed, and none while a sheet is over them (active false), so only that one is seen
 * and takes the focus.
 */
class RootMeasurePolicy(private val active: Boolean, private val selected: Destination) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeable = if (active) measurables.firstOrNull { it.layoutId == selected }?.measure(constraints) else null
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeable?.width ?: 0
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else placeable?.height ?: 0
        return layout(width, height) { placeable?.place(0, 0) }
    }
}

/** Marks each root active when it is the chosen one and no sheet is over it. */
class SelectionLambda(private val states: Map<*, *>, private val active: Boolean, private val selected: Destination) : () -> Unit {
    override fun invoke() {
        for ((root, state) in states) {
            @Suppress("UNCHECKED_CAST")
            (state as MutableState<Any?>).value = active && root == selected
        }
    }
}

/** The shown roots' effect, started once; the shown set itself is kept by ActionLambda kind 6. */
class ChangeEffect(@Suppress("UNUSED_PARAMETER") shown: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** When the tabs may not hold the focus and nothing else has it, the chosen root's content takes it. */
class ItemFocusEffect(
    private val tabsFocusable: Boolean, private val sheetOpen: Boolean, private val contentFocused: MutableState<Any?>,
    private val requesters: Map<*, *>, private val root: Destination, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (tabsFocusable || sheetOpen || contentFocused.value == true) return
        withFrameNanos { }
        focus(requesters[root])
    }
}

/**
 * The focus after a change. Kind 0 (keyed on the chosen root): a root chosen other than from the tabs
 * (the home screen's buttons, the back key) takes the focus into its content. Kind 1 (keyed on the sheet):
 * when a sheet closes, the focus goes back to the root's last focused element, or into its content.
 */
class FetchStatusCoroutine private constructor(
    private val kind: Int, private val root: Destination, private val sheetOpen: Boolean, private val last: MutableState<Any?>,
    private val tabsFocused: MutableState<Any?>?, private val states: Map<*, *>?, private val requesters: Map<*, *>,
) : suspend (CoroutineScope) -> Unit {
    constructor(root: Destination, sheetOpen: Boolean, lastRoot: MutableState<Any?>, tabsFocused: MutableState<Any?>, requesters: Map<*, *>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(0, root, sheetOpen, lastRoot, tabsFocused, null, requesters)

    constructor(sheetOpen: Boolean, states: Map<*, *>, root: Destination, lastSheetOpen: MutableState<Any?>, requesters: Map<*, *>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(1, root, sheetOpen, lastSheetOpen, null, states, requesters)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            if (last.value == root) return
            last.value = root
            if (sheetOpen || tabsFocused?.value == true) return
        } else {
            val wasOpen = last.value == true
            last.value = sheetOpen
            if (!wasOpen || sheetOpen) return
        }
        withFrameNanos { }
        if ((states?.get(root) as FocusStateHolder?)?.restore() != true) focus(requesters[root])
    }
}

/** Moves the indicator to the chosen tab's bounds: at once the first time and when the page changes, else animated. */
class IndicatorLambda(
    private val bounds: DpRect?, private val lastIndex: IntArray, private val selectedIndex: Int, private val left: Animatable,
    private val width: Animatable, @Suppress("UNUSED_PARAMETER") thickness: Animatable, private val shown: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = bounds ?: return
        val instant = shown.value != true || lastIndex[0] != selectedIndex
        lastIndex[0] = selectedIndex
        if (instant) {
            left.snapTo(target.left)
            width.snapTo(target.right - target.left)
        } else coroutineScope {
            launch { left.animateTo(target.left) }
            width.animateTo(target.right - target.left)
        }
        shown.value = true
    }
}

/** Animates [value] to [target] (the indicator's thickness: shown while the tabs have the focus). */
class AnimateToValue(private val value: Animatable, private val target: Float, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = value.animateTo(target)
}

/** Draws the indicator: a bar [thickness] dp high under the chosen tab, in the rail's padding. */
class IndicatorDrawLambda(
    private val bounds: DpRect?, private val thickness: Float, private val left: Animatable, private val width: Animatable,
    private val color: Long, private val shown: MutableState<Any?>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        if (bounds == null || shown.value != true || thickness <= 0f) return
        val inset = RootPicker.itemSpacing
        drawRect(
            Color(color.toULong()), Offset((inset + left.getValue().value).dp.toPx(), (inset + bounds.bottom).dp.toPx()),
            Size(width.getValue().value.dp.toPx(), thickness.dp.toPx()),
        )
    }
}

/** The tabs' separator (kind 5): a gap of the dimens' item spacing. */
class DimensLambda(@Suppress("UNUSED_PARAMETER") kind: Int, private val dimens: CardSpec) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = compose(composer) { Spacer(Modifier.width(dimens.itemSpacing.dp)) }
}

/** The tab row's indicator slot: keeps the tabs' bounds, which the rail draws its indicator from. */
class ArgLambda(private val bounds: MutableState<Any?>) : (Any?, Any?, Composer, Int) -> Unit {
    override fun invoke(positions: Any?, hasFocus: Any?, composer: Composer, changed: Int) {
        if (bounds.value != positions) bounds.value = positions
    }
}

/** The tabs: one per root, its label as wide as the widest ([labelWidth] dp). */
class ItemListLambda(
    private val roots: List<*>, private val index: Int, private val requesters: List<*>, private val focusable: Boolean,
    private val colors: ColorScheme, private val selectedColor: Long, private val onSelect: Function1<Any?, Any?>, private val dimens: CardSpec,
    private val labelWidth: Float, private val style: TextStyle,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = compose(composer) {
        roots.forEachIndexed { i, root ->
            val selected = i == index
            val container = Color(if (selected) selectedColor.toULong() else Defaults.SIZE.toULong())
            val text = Color(if (selected) colors.onPrimary.toULong() else colors.textPrimary.toULong())
            Surface(
                onClick = { onSelect(root) },
                modifier = Modifier.focusRequester(requesters[i] as FocusRequester).focusProperties { canFocus = focusable },
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(dimens.radius.dp)),
                colors = ClickableSurfaceDefaults.colors(container, text, container, text),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = androidx.tv.material3.Border(BorderStroke(2.dp, Color(colors.borderFocused.toULong())))
                ),
            ) {
                QrPaywallContent(root as Destination, dimens, labelWidth, style).invoke(TabScope, currentComposer, 0)
            }
        }
    }

    /** The scope a tab's label is drawn in. */
    private object TabScope : WeightModifiers
}

/**
 * One root's content in drawRootItems, which names it ItemContentLambda, the name of the FAQ card's content lambda (of
 * another arity): [content] drawn with [root]. [active] holds each root's active flag (SelectionLambda).
 */
class RootContentLambda(private val content: ComposableLambda, private val root: Destination, @Suppress("UNUSED_PARAMETER") active: Map<*, *>) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd() else content.invoke(root, composer, 0)
    }
}

/** drawRootItems's restart block: composes it again with the same arguments. */
class RootItemsUpdate(
    private val selected: Destination, private val active: Boolean, private val requesters: Map<*, *>, private val states: Map<*, *>,
    private val content: ComposableLambda, private val modifier: Modifier, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = RootPicker.drawRootItems(
        selected, active, requesters, states, content, modifier, composer, ViewCompatBase.updateChangedFlags(changed or 1),
    )
}

/**
 * The tab row: the tabs side by side with a separator between them, the row's bounds of each tab
 * handed to the indicator slot with whether the row has the focus.
 */
object PickerTuningState {
    @Composable
    @JvmStatic
    fun render(
        @Suppress("UNUSED_PARAMETER") selectedIndex: Int, modifier: Modifier?, containerColor: Long, contentColor: Long, separator: ComposableLambda,
        indicator: ComposableLambda, tabs: ComposableLambda,
    ) {
        var hasFocus by remember { mutableStateOf(false) }
        val density = LocalDensity.current
        SubcomposeLayout(
            (modifier ?: Modifier).background(Color(containerColor.toULong())).onFocusChanged { hasFocus = it.hasFocus }
        ) { constraints ->
            val loose = constraints.copy(minWidth = 0, minHeight = 0)
            val tabItems = subcompose("tabs") {
                CompositionLocalProvider(androidx.compose.material3.LocalContentColor provides Color(contentColor.toULong())) {
                    tabs.invoke(Unit, currentComposer, 0)
                }
            }.map { it.measure(loose) }
            val gaps = (0 until tabItems.size - 1).map { i ->
                subcompose("separator$i") { separator.invoke(currentComposer, 0) }.map { it.measure(loose) }
            }
            val height = tabItems.maxOfOrNull { it.height } ?: 0
            val xs = IntArray(tabItems.size)
            var x = 0
            tabItems.forEachIndexed { i, tab ->
                xs[i] = x
                x += tab.width + (gaps.getOrNull(i)?.maxOfOrNull { it.width } ?: 0)
            }
            val positions = tabItems.mapIndexed { i, tab ->
                with(density) { DpRect(xs[i].toDp().value, 0f, (xs[i] + tab.width).toDp().value, tab.height.toDp().value) }
            }
            val marks = subcompose("indicator") { indicator.invoke(positions, hasFocus, currentComposer, 0) }
                .map { it.measure(Constraints.fixed(x, height)) }
            layout(x, height) {
                tabItems.forEachIndexed { i, tab ->
                    tab.place(xs[i], (height - tab.height) / 2)
                    gaps.getOrNull(i)?.forEach { it.place(xs[i] + tab.width, 0) }
                }
                marks.forEach { it.place(0, 0) }
            }
        }
    }
}

/** Compose calls of the rail that Java cannot make (Dp arguments). */
object RootRail {
    /** Modifier.border(width dp, brush, shape). */
    @JvmStatic
    fun border(modifier: Modifier, width: Float, brush: Brush, shape: Shape): Modifier = modifier.border(width.dp, brush, shape)
}
