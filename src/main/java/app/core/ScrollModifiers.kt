/*
 * Lets a column scroll vertically under a ScrollState that its caller owns and remembers.
 */
package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

/** The home screen's scrolling column. */
object ScrollModifiers {
    /**
     * JvmStatic gives Java callers a plain static method.
     */
    @JvmStatic
    fun withScrollIndicator(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
