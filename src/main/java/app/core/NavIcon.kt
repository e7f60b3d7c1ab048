package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

/** The TV dialogs' input field under the name TvDialogBody calls it by; invoked, the back button. */
object NavIcon {
    /** A round TV button showing [icon] (described "Назад") that runs [onClick]. */
    @Composable
    operator fun invoke(icon: ImageVector, onClick: () -> Unit, modifier: Modifier?) {
        val scheme = MaterialTheme.colorScheme
        Surface(
            onClick = onClick,
            modifier = (modifier ?: Modifier).padding(16.dp).size(48.dp),
            shape = ClickableSurfaceDefaults.shape(CircleShape),
            colors = ClickableSurfaceDefaults.colors(containerColor = scheme.surface, contentColor = scheme.onSurface,
                focusedContainerColor = scheme.primary, focusedContentColor = scheme.onPrimary),
        ) {
            Icon(icon, contentDescription = "Назад", modifier = Modifier.align(Alignment.Center))
        }
    }

    /** [modifier] clipped to [shape]. */
    @JvmStatic
    fun withPadding(modifier: Modifier, shape: androidx.compose.ui.graphics.Shape): Modifier = modifier.clip(shape)

    /**
     * The field: [value] (or [placeholder] while empty) in an outlined box of [edge]; clicking it calls
     * [onClick], which opens the editing. An [isError] field is outlined in the error colour.
     */
    @JvmStatic
    @Composable
    fun Item(value: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
             isError: Boolean = false, placeholder: String? = null, singleLine: Boolean = true,
             edge: Edge = EdgeDefaults.defaultEdge) {
        val scheme = MaterialTheme.colorScheme
        val shape = RoundedCornerShape(edge.cornerRadius.dp)
        val outline = if (isError) scheme.error else scheme.outline
        Surface(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = ClickableSurfaceDefaults.shape(shape),
            colors = ClickableSurfaceDefaults.colors(containerColor = scheme.surface, contentColor = scheme.onSurface,
                focusedContainerColor = scheme.surface, focusedContentColor = scheme.onSurface),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
            border = ClickableSurfaceDefaults.border(
                border = Border(BorderStroke(edge.width.dp, outline), shape = shape),
                focusedBorder = Border(BorderStroke((edge.width * 2).dp, if (isError) scheme.error else scheme.primary), shape = shape)
            )
        ) {
            Box(Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.CenterStart) {
                val empty = value.isEmpty() && placeholder != null
                Text(if (empty) placeholder!! else value,
                    color = if (empty) scheme.onSurfaceVariant else scheme.onSurface,
                    maxLines = if (singleLine) 1 else Int.MAX_VALUE, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
