@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode

/*
 * Compose runtime names the main screen (VpnHelpers) calls in their compiled form, each pointed at
 * the runtime's own member.
 */

/** ComposerImpl's end of a replace group (false) or of a node (true). */
fun ComposerImpl.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.changedInt(value: Int): Boolean = changed(value)

fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

/** The restart block of a composable's scope (updateScope). */
var ScopeUpdateScope.block: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("write-only")
    set(value) = updateScope(value)

/** The modifier chain's start. */
@JvmField
val BaseModifier: Modifier = Modifier

object CompositionKeys {
    @JvmStatic
    fun currentKeyHash(c: Composer): Int = c.compoundKeyHash
}

object NodeUpdates {
    /** ComposeUiNode's compound key hash, written on insert or change. */
    @JvmStatic
    fun updateKeyHash(hash: Int, c: Composer, value: Int, setter: (ComposeUiNode, Int) -> Unit) {
        Updater<ComposeUiNode>(c).set(value, setter)
    }

    /** Updater.set from the paywall's Java layouts. */
    @JvmStatic
    fun set(c: Composer, setter: Any, value: Any?) = CoroutineRunner.set(c, ComposeValues.unchecked(setter), value)
}

object Updaters {
    @JvmStatic
    fun <T> set(c: Composer, setter: (ComposeUiNode, T) -> Unit, value: T) {
        Updater<ComposeUiNode>(c).set(value, setter)
    }
}

object UiConstants {
    @JvmField val TOP_START: Alignment = Alignment.TopStart
    @JvmField val SINGLE_CLICK: Any = "single"
    @JvmField val DOUBLE_CLICK: Any = "double"
    @JvmField val TRIPLE_CLICK: Any = "triple"
}

/** Packed Size (two floats in a Long) halves. */
object Sizes {
    @JvmStatic fun width(size: Long): Float = Float.fromBits((size shr 32).toInt())
    @JvmStatic fun height(size: Long): Float = Float.fromBits((size and 0xFFFFFFFFL).toInt())
}

object ScaleFactors {
    /** ScaleFactor.Unspecified: NaN in both halves. */
    @JvmField val UNSPECIFIED: Long = (Float.NaN.toRawBits().toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xFFFFFFFFL)
}

object Errors {
    @JvmStatic fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** Packed Color (Color.value as Long) helpers. */
object Colors {
    @JvmField val BLACK: Long = Color.Black.value.toLong()
    @JvmField val black: Long = BLACK
    @JvmStatic fun alpha(color: Long): Float = Color(color.toULong()).alpha
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

object StringHelper {
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()
    @JvmStatic fun containsChar(text: CharSequence, c: Char): Boolean = text.contains(c)
}


/** A PathBuilder as the icon code creates it (the argument is R8's default mask). */
fun PathBuilder(mask: Int) = androidx.compose.ui.graphics.vector.PathBuilder()

/** The clock check as the status dialog reads it. */
object ClockState {
    @JvmStatic
    val isTimeInvalid: Boolean get() = core.ClockMonitor.isClockWrong
}


/** kotlin's Function0 under the name the app's suspend blocks cast callbacks to. */
typealias v51 = () -> Any?

/** When each alert was first shown (AlertPrefs' record), by alert id. */
object AlertHistory {
    @Suppress("UNCHECKED_CAST")
    fun shownTimes(): Map<String, Long> = AlertPrefs.getFirstShownAlerts() as Map<String, Long>
}
