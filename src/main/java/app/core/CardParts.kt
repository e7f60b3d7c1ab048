@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/*
 * What CardContentLambda's card bodies name beside the card: the box's constraints, the message
 * body's link callback, the icon box's shape and the card itself.
 */

/** A BoxWithConstraints' constraints, packed, and what the message body reads of them (Java cannot call their getters). */
object Constraints {
    @JvmStatic
    fun of(scope: BoxWithConstraintsScope): Long = scope.constraints.value

    @JvmStatic
    fun getMaxWidth(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).maxWidth

    @JvmStatic
    fun getHasBoundedHeight(constraints: Long): Boolean = androidx.compose.ui.unit.Constraints(constraints).hasBoundedHeight

    @JvmStatic
    fun getMaxHeight(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).maxHeight
}

/** Kind 3: a link pressed in the message body becomes [target]'s value (the message sheet then offers to open it). */
class ScopeLambda(private val kind: Int, private val target: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(link: Any?) {
        target.value = link
    }
}

object ShapeFactory {
    /** RoundedCornerShape(radius dp). */
    @JvmStatic
    fun roundedCorners(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

/** A card of the TV screens: [content] in a column on the scheme's surface, rounded and padded. */
@Composable
fun TvCard(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    val colors = ColorSchemes.schemeCache.current
    val dimens = LocalDimens.current.current
    Column(
        modifier.background(Color(colors.surfaceVariant.toULong()), RoundedCornerShape(dimens.cornerRadius.dp)).padding(dimens.padding.dp),
        content = content,
    )
}
