package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor as Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import kotlin.jvm.internal.Intrinsics as KIntrinsics

// Static holders under the names the paywall's Java composables (PaywallScreen, PaywallContent,
// PaywallComponents, QrPaywallContent) call them by, each delegating to Compose or to the app's own adapters.

/** kotlin.jvm.internal.Intrinsics, plus the packed colour the icon builders read. */
object Intrinsics {
    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = KIntrinsics.areEqual(a, b)
    @JvmStatic fun checkNotNullParameter(value: Any?, name: String) = KIntrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun checkNotNullExpressionValue(value: Any?, expression: String) = KIntrinsics.checkNotNullExpressionValue(value, expression)
    @JvmStatic fun toColor(argb: Long): Long = Checks.toColor(argb)
}

/** Modifier materialization and the cached alert icon of PaywallScreen.AlertText. */
object UiSupport {
    @JvmField var circleAlertIcon: ImageVector? = null
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = StateCollector.materialize(composer, modifier)
}

/** The cached QR icon of QrPaywallContent. */
object IconCache {
    @JvmField var qrCodeIcon: ImageVector? = null
}

object KeyHashes {
    @JvmStatic fun apply(hash: Int, composer: Composer, value: Int, setter: Any) = NodeTools.updateNode(hash, composer, value, ComposeValues.unchecked(setter))
}

object KeyHashUpdater {
    @JvmStatic fun update(hash: Int, composer: Composer, value: Int, setter: Any) = NodeTools.updateNode(hash, composer, value, ComposeValues.unchecked(setter))

    @JvmStatic fun apply(hash: Int, composer: Composer, value: Int, setter: Any) = update(hash, composer, value, setter)
}

/** Row's measure policy. */
object RowLayout {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        RowColumnLayouts.measurePolicy(arrangement, alignment, composer, changed)
}

object RowLayouts {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        RowColumnLayouts.measurePolicy(arrangement, alignment, composer, changed)
}

/** Column's measure policy. */
object ColumnLayouts {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        ColumnLayout.measurePolicy(arrangement, alignment, composer, changed)
}

/** A line of text in one colour: Text(text, color, style). */
object LabelText {
    @JvmStatic
    @Composable
    fun show(text: String, style: TextStyle, color: Long, modifier: Modifier? = null, fontWeight: Any? = null,
             letterSpacing: Float = 0f, lineHeight: Float = 0f) {
        Text(text, modifier ?: Modifier, color = Color(color.toULong()), style = style)
    }
}

/** The list helpers of PaywallScreen's instruction lines. */
object MiscUtils {
    @JvmStatic fun listOf(items: Array<String>): List<String> = items.toList()
    @JvmStatic fun indexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
    /** A border stroke of [width] dp in a packed colour. */
    @JvmStatic fun stroke(width: Float, color: Long): StrokeSpec = StrokeSpec(width, Brush(Color(color.toULong())))
}

/** A border's width (dp) and brush. */
class StrokeSpec(@JvmField val width: Float, @JvmField val brush: androidx.compose.ui.graphics.Brush)

object ListOps {
    @JvmStatic fun take(count: Int, list: List<*>): List<*> = list.take(count)
}

object Iterables2 {
    @JvmStatic fun sizeOr(items: Iterable<*>, default: Int): Int = (items as? Collection<*>)?.size ?: default
}

/** rememberComposableLambda. */
object Lambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): Any = AppContainer.rememberComposableLambda(key, block, composer)
}

object Composables {
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): Any = AppContainer.rememberComposableLambda(key, block, composer)
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

/** Composer.Empty, the "nothing remembered yet" marker. */
object Remembered {
    @JvmField val EMPTY: Any = Composer.Empty
}

/** The round back button of the paywall's compact layout (PaywallParts.TvIconButton). */
object TvButtons {
    @JvmStatic
    @Composable
    fun backButton(icon: ImageVector, onBack: VoidAction, modifier: Modifier, enabled: Boolean = false) {
        TvIconButton(icon, { onBack.invoke() }, modifier)
    }
}

/** The paywall's colour scheme and dimensions locals under PaywallScreen's names. */
object ColorSetLocals {
    @JvmField val current: ProvidableCompositionLocal<AppColorScheme> = ColorSchemes.schemeCache
}

object CardSpecLocals {
    @JvmField val current = LocalDimens.current
}

/** Shapes of PaywallScreen's step badges. */
object RoundShapes {
    @JvmField val circle: Shape = CircleShape
}

object RoundedShapes {
    @JvmField val CIRCLE: Shape = CircleShape
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun capsule(): Shape = RoundedCornerShape(50)
}

/** Border modifiers of the Java layouts. */
object PaywallBorders {
    @JvmStatic fun border(modifier: Modifier, width: Float, brush: androidx.compose.ui.graphics.Brush, shape: Shape): Modifier =
        modifier.border(BorderStroke(width.dp, brush), shape)
}

/** Path data of PaywallScreen's alert icon: absolute move, line and arc, and close. */
class PathMoveTo(@JvmField val x: Float, @JvmField val y: Float)
class PathLineTo(@JvmField val x: Float, @JvmField val y: Float)
class PathArcTo(@JvmField val rx: Float, @JvmField val ry: Float, @JvmField val rotation: Float, @JvmField val large: Boolean,
                @JvmField val sweep: Boolean, @JvmField val x: Float, @JvmField val y: Float)
object PathClose {
    @JvmField val CLOSE: Any = androidx.compose.ui.graphics.vector.PathNode.Close
}

/** A solid paint of a packed colour. */
class SolidFill(@JvmField val color: Long)

/** ImageVector.Builder for PaywallScreen's icons (see VectorBuilder); paths here are stroked outlines. */
class VectorIconBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float,
                        viewportHeight: Float, tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int) {
    private val builder = VectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor,
        tintBlendMode, autoMirror, mask)

    fun build(): ImageVector = builder.build()

    companion object {
        /** addPath(pathData, fill, stroke, strokeLineWidth, strokeLineCap). */
        @JvmStatic
        fun addPath(builder: VectorIconBuilder, pathData: List<Any>, fill: SolidFill?, stroke: SolidFill?, strokeLineWidth: Float,
                    strokeLineCap: Int, mask: Int) {
            val nodes = pathData.map {
                when (it) {
                    is PathMoveTo -> androidx.compose.ui.graphics.vector.PathNode.MoveTo(it.x, it.y)
                    is PathLineTo -> androidx.compose.ui.graphics.vector.PathNode.LineTo(it.x, it.y)
                    is PathArcTo -> androidx.compose.ui.graphics.vector.PathNode.ArcTo(it.rx, it.ry, it.rotation, it.large, it.sweep, it.x, it.y)
                    else -> it
                }
            }
            VectorBuilder.`addPath$default`(builder.builder, nodes, fill?.let { SolidColor(it.color) }, stroke?.let { SolidColor(it.color) },
                strokeLineWidth, strokeLineCap, mask)
        }
    }
}

/** QrPaywallContent's path commands (VectorBuilder turns them into PathNodes). */
class HorizontalLineCommand(@JvmField val x: Float)
class RelativeHorizontalLineCommand(@JvmField val dx: Float)
class RelativeVerticalLineCommand(@JvmField val dy: Float)
class RelativeArcCommand(@JvmField val rx: Float, @JvmField val ry: Float, @JvmField val rotation: Float, @JvmField val large: Boolean,
                         @JvmField val sweep: Boolean, @JvmField val dx: Float, @JvmField val dy: Float)


/** The small spinner of the paywall's status lines. */
object PaywallSpinner {
    @JvmStatic
    @Composable
    fun spinner(modifier: Modifier, strokeWidth: Float) {
        CircularProgressIndicator(modifier, color = LocalTvColors.current.primary, strokeWidth = strokeWidth.dp)
    }
}

/** A section's small heading (the one-screen paywall's "Способ оплаты"). */
object SectionHeader {
    @JvmStatic
    @Composable
    fun show(text: String, modifier: Modifier? = null, uppercase: Boolean = false) {
        Text(if (uppercase) text.uppercase() else text, modifier ?: Modifier, color = LocalTvColors.current.textSecondary,
            style = androidx.tv.material3.MaterialTheme.typography.titleSmall)
    }
}

/** Composable bodies of the paywall's Java lambda classes. */
object PaywallBodies {
    /** PaywallBodyLambda: the method buttons in a column, scrolled when they overflow. */
    @JvmStatic
    @Composable
    fun methodList(overflows: Boolean, scrollState: androidx.compose.foundation.ScrollState, spacing: Float, items: List<*>,
                   selectedMethodId: String?, controller: ListController) {
        androidx.compose.foundation.layout.Column(
            (if (overflows) Modifier.verticalScroll(scrollState) else Modifier),
            verticalArrangement = Arrangement.spacedBy(spacing.dp)
        ) {
            for (item in items) {
                val method = item as io.zallator.mobile.api.models.TvPaywallMethod
                PaywallComponents.MethodButton(method, method.methodId == selectedMethodId, { controller.invoke(method) },
                    Modifier, androidx.compose.runtime.currentComposer, 0)
            }
        }
    }

    /** A content box (PaywallContent's second variant draws its list in it). */
    @JvmStatic
    @Composable
    fun scrollBox(offset: Float = 0f, alignment: Alignment? = null, content: Any) {
        Box(Modifier.padding(end = offset.dp), alignment ?: Alignment.TopStart) {
            ComposeValues.unchecked<(Composer, Int) -> Any?>(content).invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/** kotlin.collections' list reads of the one-screen paywall. */
object Lists {
    @JvmStatic fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
    @JvmStatic fun first(list: List<*>): Any? = list.first()
    @JvmStatic fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)
}

/** Compose state and TextUnit values under the names PaywallComponents reads them by. */
object ValueFactory {
    @JvmStatic fun mutableIntStateOf(value: Int): androidx.compose.runtime.MutableIntState = androidx.compose.runtime.mutableIntStateOf(value)
    /** TextUnit.checkArithmetic: the packed size must have a unit (sp or em). */
    @JvmStatic fun checkUnit(packed: Long) = require(androidx.compose.ui.unit.TextUnit.fromPacked(packed).type != androidx.compose.ui.unit.TextUnitType.Unspecified) {
        "Cannot perform operation for Unspecified type."
    }
    /** The packed TextUnit of [value] in the unit bits of [unitBits]. */
    @JvmStatic fun textUnit(value: Float, unitBits: Long): Long = unitBits or (value.toRawBits().toLong() and 0xffffffffL)
}

object FloatStates {
    @JvmStatic fun mutableFloatStateOf(value: Float): androidx.compose.runtime.MutableFloatState = androidx.compose.runtime.mutableFloatStateOf(value)
}

object TextUnits {
    @JvmStatic fun value(packed: Long): Float = androidx.compose.ui.unit.TextUnit.fromPacked(packed).value
}

private fun androidx.compose.ui.unit.TextUnit.Companion.fromPacked(packed: Long): androidx.compose.ui.unit.TextUnit =
    TextStyles.textUnit(packed)

/** The paywall cards' sizes and formats. */
object Formats {
    /** The skeleton dot before a status line, dp. */
    @JvmField val DOT_SIZE: Float = 8f
    @JvmStatic fun fontScale(composer: Composer): Float = ScreenUtils.fontScale(composer)
    @JvmStatic fun formatPrice(amount: Int?): String = ScreenUtils.formatRubles(amount)
    /** The style's font size, packed. */
    @JvmStatic fun fontSize(style: TextStyle): Long = TextStyles.fontSize(style)
}

object TextDecorations {
    @JvmField val LINE_THROUGH: androidx.compose.ui.text.style.TextDecoration = androidx.compose.ui.text.style.TextDecoration.LineThrough
}

object FontWeights {
    @JvmField val EMPHASIS: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
}

object UiLocals {
    @JvmField val FOCUS_MANAGER = androidx.compose.ui.platform.LocalFocusManager
}

object UnitHolder {
    @JvmField val INSTANCE: Unit = Unit
}


/** The one-screen paywall's full-screen background with its content. */
object Screens {
    @JvmStatic
    @Composable
    fun surface(modifier: Modifier, scrollable: Boolean = false, content: Any) {
        Box(modifier.fillMaxSize().background(LocalTvColors.current.background)) {
            ComposeValues.unchecked<(Composer, Int) -> Any?>(content).invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/** A clickable tv Surface's shapes, scale and borders as PaywallComponents builds them. */
class SurfaceShapes(@JvmField val shape: Shape, focused: Shape, pressed: Shape, disabled: Shape, focusedDisabled: Shape) {
    val value: androidx.tv.material3.ClickableSurfaceShape = androidx.tv.material3.ClickableSurfaceDefaults.shape(shape, focused, pressed, disabled, focusedDisabled)
}

class SurfaceScale(@JvmField val value: androidx.tv.material3.ClickableSurfaceScale)

class PanelBorder(spec: StrokeSpec, @JvmField val shape: Shape) {
    @JvmField val stroke: BorderStroke = BorderStroke(spec.width.dp, spec.brush)
}

object SurfaceBorders {
    @JvmStatic
    @Composable
    fun of(border: PanelBorder, focused: PanelBorder): androidx.tv.material3.ClickableSurfaceBorder =
        androidx.tv.material3.ClickableSurfaceDefaults.border(
            border = androidx.tv.material3.Border(border.stroke, shape = border.shape),
            focusedBorder = androidx.tv.material3.Border(focused.stroke, shape = focused.shape)
        )
}

/** tv Surface(onClick) with the cards' shapes, colours, scale and borders. */
object PaywallSurfaces {
    @JvmStatic
    @Composable
    fun clickable(onClick: Function0<*>, modifier: Modifier, shapes: SurfaceShapes, colors: androidx.tv.material3.ClickableSurfaceColors,
                  scale: SurfaceScale, border: androidx.tv.material3.ClickableSurfaceBorder, content: Any) {
        androidx.tv.material3.Surface(
            onClick = { onClick.invoke() }, modifier = modifier, shape = shapes.value, colors = colors, scale = scale.value,
            border = border
        ) {
            ComposeValues.unchecked<(androidx.compose.foundation.layout.BoxScope, Composer, Int) -> Any?>(content)
                .invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }
}
