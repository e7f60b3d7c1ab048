/*
 * Exposes Arrangement's Top and Start and several spacedBy wrappers under the names screens call
 * them by. Each spacing helper takes a plain Float that it reads as dp. Most share the same
 * spacedBy call, so they differ only in their declared return type.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Arrangement's values and spacedBy under the names some screens read them by. */
object Arrangements {
    /** Arrangement itself (its Top, Start, spacedBy ...). */
    @JvmField
    val defaults: Arrangement = Arrangement

    /**
     * Despite its name this is just Arrangement.Top, like top, Top, DEFAULT and defaultVertical.
     */
    @JvmField
    val emptyMarker: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val Top: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val start: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val DEFAULT: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val defaultVertical: Arrangement.Vertical = Arrangement.Top

    /**
     * For example, spaced(8f) puts 8 dp between neighbouring items. Like the other single-argument
     * helpers here, it packs the group at the start or top rather than centring it.
     */
    @JvmStatic
    fun spaced(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    fun spacedByVertical(space: Float): Arrangement.Vertical = Arrangement.spacedBy(space.dp)

    /** Items spaced by [space], the group centred. */
    @JvmStatic
    fun spacedCentered(space: Float): Arrangement.Horizontal = Arrangement.spacedBy(space.dp, androidx.compose.ui.Alignment.CenterHorizontally)

    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    fun verticalSpacing(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    fun horizontalSpacing(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    /**
     * g behaves the same as spacedBy, verticalSpacing and horizontalSpacing.
     */
    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
