/*
 * Both entry points draw an ImageVector with material3 Icon, and render passes its arguments to
 * draw unchanged, so the two always draw the same result.
 */
package app.core

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 Icon under the name some screens call it by; the tint is a packed colour. */
object IconRenderer {
    /**
     * The default tint is the current content colour's raw bits as a Long, and
     * Color(tint.toULong()) rebuilds that same colour.
     */
    @JvmStatic
    @Composable
    fun draw(icon: ImageVector, contentDescription: String?, modifier: Modifier = Modifier,
             tint: Long = LocalContentColor.current.value.toLong()) =
        Icon(icon, contentDescription, modifier, Color(tint.toULong()))

    @JvmStatic
    @Composable
    fun render(icon: ImageVector, contentDescription: String?, modifier: Modifier = Modifier,
               tint: Long = LocalContentColor.current.value.toLong()) = draw(icon, contentDescription, modifier, tint)
}
