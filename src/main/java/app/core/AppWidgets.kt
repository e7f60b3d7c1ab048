package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

/**
 * The app's TV dialog button: a clickable surface of [width] (at least 120 dp wide when null) with a
 * one-line label. A primary button is drawn in the theme's primary colours, the others on the surface
 * variant; a focused button is lit by the focused colours. While [busy] it takes no clicks.
 */
@Composable
fun AppButton(text: String, onClick: () -> Unit, modifier: Modifier, width: Dp?, primary: Boolean, busy: Boolean) {
    val scheme = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(12.dp)
    Surface(
        onClick = onClick,
        modifier = if (width != null) modifier.width(width) else modifier.widthIn(min = 120.dp),
        enabled = !busy,
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (primary) scheme.primary else scheme.surfaceVariant,
            contentColor = if (primary) scheme.onPrimary else scheme.onSurface,
            focusedContainerColor = if (primary) scheme.primaryContainer else scheme.inverseSurface,
            focusedContentColor = if (primary) scheme.onPrimary else scheme.inverseOnSurface
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
    ) {
        Box(Modifier.padding(horizontal = 20.dp, vertical = 12.dp), contentAlignment = Alignment.Center) {
            Text(text, textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelLarge)
        }
    }
}
