package app.core

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset as GeometryOffset
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange

/*
 * The pointer and text-selection names VpnHelpers' gesture loops (a text field's click counting
 * and tap handling) use, over Compose's pointer input.
 */

typealias Dispatcher3 = PointerEventPass
typealias TouchConfig = ViewConfiguration

/**
 * A source of pointer events a gesture loop reads: the next event on a pass, the view
 * configuration, and (through [handler]) the last event read.
 */
interface FlowOwner {
    suspend fun await(pass: PointerEventPass): JobSnapshot
    fun viewConfig(): ViewConfiguration
    val handler: FlowOwner get() = this
    val lastSnapshot: JobSnapshot
}

/** A pointer event: its [entries] are its changes. */
class JobSnapshot(@JvmField val event: PointerEvent) {
    val entries: List<JobEntry> get() = event.changes.map(::JobEntry)
}

/** One pointer's change; [type] 2 is a mouse, [position] a packed Offset. */
class JobEntry(@JvmField val change: PointerInputChange) {
    val type: Int
        get() = when (change.type) {
            PointerType.Touch -> 1
            PointerType.Mouse -> 2
            PointerType.Stylus -> 3
            PointerType.Eraser -> 4
            else -> 0
        }
    val uptime: Long get() = change.uptimeMillis
    val position: Long get() = Offset.pack(change.position.x, change.position.y)
    val id: PointerId get() = change.id
    fun consume() = change.consume()
}

fun ViewConfiguration.doubleTapTimeout(): Long = doubleTapTimeoutMillis
fun ViewConfiguration.touchSlop(): Float = touchSlop

/** Packed offsets (two floats in a Long). */
object Offset {
    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    private fun x(v: Long) = Float.fromBits((v shr 32).toInt())
    private fun y(v: Long) = Float.fromBits((v and 0xFFFFFFFFL).toInt())
    @JvmStatic fun minus(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))
    @JvmStatic fun distance(v: Long): Float = GeometryOffset(x(v), y(v)).getDistance()
}

/** The click counting state of a text field's selection gesture. */
class DragState(@JvmField var viewConfig: ViewConfiguration) {
    @JvmField var lastEntry: JobEntry? = null
    @JvmField var clickCount: Int = 0
}

/** A text value: its text and its selection. */
class TextValue(@JvmField val annotated: AnnotatedString, val selection: TextRange)

object TextRanges {
    @JvmStatic fun min(range: TextRange): Int = range.min
    @JvmStatic fun max(range: TextRange): Int = range.max
}

/** The text field a selection gesture works on. */
interface SelectionTools {
    fun isEditable(): Boolean
    fun currentValue(): TextValue
    val state: LayoutHolder?
    val focusRequester: FocusRequester?
    var dragStart: Long
    var dragOffset: Int
    fun setHandlesVisible(visible: Boolean)

    interface LayoutHolder {
        fun layoutResult(): TextLayoutResult?
    }
}

/** A text field's pointer input: its selection tools and how it updates the selection. */
interface PointerInputScope {
    val manager: Any
    fun updateSelection(value: TextValue, start: Long, isStartOfSelection: Boolean, adjustment: Any)
}

/** A tap's callbacks. */
interface TapInput {
    fun onStart(position: Long)
    fun onStop()
    fun onCancel()
}

/** A drag's per-change callback of a selection gesture ([kind] 27 carries the selection adjustment). */
class DragCallback(private val input: PointerInputScope, private val kind: Int, private val adjustment: Any) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        change.consume()
    }
}

/** A drag's per-change callback after a tap. */
class TapDragCallback(private val input: TapInput, private val kind: Int) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        change.consume()
    }
}

object GestureUtils {
    /** Mouse pointers move further before a press stops counting as a click. */
    @JvmField val slopFactor: Float = 2f

    /** Follows pointer [id] until it goes up (true) or its event is consumed elsewhere (false). */
    suspend fun drag(owner: FlowOwner, id: PointerId, onDrag: (PointerInputChange) -> Unit): Boolean {
        while (true) {
            val change = owner.await(PointerEventPass.Main).entries.firstOrNull { it.id == id }?.change ?: return false
            if (!change.pressed) return true
            if (change.isConsumed) return false
            if (change.positionChanged()) onDrag(change)
        }
    }

    /** Waits for pointer [id] to go up: its change, or null when the press is cancelled. */
    suspend fun awaitRelease(owner: FlowOwner, id: PointerId): JobEntry? {
        while (true) {
            val entry = owner.await(PointerEventPass.Main).entries.firstOrNull { it.id == id } ?: return null
            if (!entry.change.pressed) return entry
            if (entry.change.isConsumed) return null
        }
    }
}

/** An index as snapshot state (mutableIntStateOf): the screens that remember one read it as a MutableIntState. */
class IndexHolder(index: Int) : androidx.compose.runtime.MutableIntState by androidx.compose.runtime.mutableIntStateOf(index)
