package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Foundation modifiers for Java callers (their Kotlin names are mangled). */
object FoundationModifiers {
    /** background(color, shape) with a packed colour. */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** clickable(interactionSource, indication = null, onClick = onClick) */
    @JvmStatic
    fun clickable(modifier: Modifier, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource, onClick: () -> Unit): Modifier =
        modifier.clickable(interactionSource, null, onClick = onClick)
}
