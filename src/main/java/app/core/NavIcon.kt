package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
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

    /** The back button (see invoke) as the obfuscation screen's header calls it; [compact] is false there. */
    @JvmStatic
    @Composable
    fun iconButton(icon: ImageVector, onClick: () -> Unit, modifier: Modifier, compact: Boolean = false) =
        invoke(icon, onClick, modifier)

    /**
     * The obfuscation screen's «Сбросить» (an ActionButton, [outlined] or not) running [onClick]; its
     * compiled callers hand over the composer first.
     */
    @JvmStatic
    fun resetButton(changed: Int, composer: Composer, onClick: () -> Unit, modifier: Modifier?, outlined: Boolean) {
        val button: @Composable () -> Unit = { ActionButton("Сбросить", onClick, modifier ?: Modifier, outlined = outlined) }
        ComposeValues.unchecked<(Composer, Int) -> Unit>(button).invoke(composer, 0)
    }

    /**
     * The paywall's wide button (AppButton): [text] and [onClick] on [modifier], in the primary colours
     * when [primary]. The other parameters are the tv Button's, left at their defaults by its callers.
     */
    @JvmStatic
    @Composable
    fun button(text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean = true, busy: Boolean = false,
               width: DpBox? = null, primary: Boolean = true, leading: Any? = null, trailing: Any? = null,
               compact: Boolean = false, outlined: Boolean = false, interactionSource: Any? = null) =
        AppButton(text, onClick, modifier, ComposeValues.dp(width), primary, busy)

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

    /**
     * The app's action button: [icon] and [text] on a clickable surface as wide as [modifier] allows.
     * [primary] buttons are drawn in the primary colours, others on the surface variant, unless
     * [containerColor]/[contentColor] are given; [compact] ones are lower. While [loading] or not [enabled]
     * it takes no clicks; [outlined] adds an outline, and [focusRequester] lets the screen focus it.
     */
    @JvmStatic
    @Composable
    fun ActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
                     loading: Boolean = false, icon: ImageVector? = null, primary: Boolean = false,
                     containerColor: Long? = null, contentColor: Long? = null, compact: Boolean = false,
                     outlined: Boolean = false, focusRequester: FocusRequester? = null) {
        val scheme = MaterialTheme.colorScheme
        val shape = RoundedCornerShape(12.dp)
        Surface(
            onClick = onClick,
            // In a tab, the button is the one its tab gives the focus back to when it last had it (a closed sheet's).
            modifier = RootPicker.withRootFocus(currentComposer, if (focusRequester != null) modifier.focusRequester(focusRequester) else modifier),
            enabled = enabled && !loading,
            shape = ClickableSurfaceDefaults.shape(shape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = containerColor?.let { Color(it.toULong()) } ?: if (primary) scheme.primary else scheme.surfaceVariant,
                contentColor = contentColor?.let { Color(it.toULong()) } ?: if (primary) scheme.onPrimary else scheme.onSurface,
                focusedContainerColor = if (primary) scheme.primaryContainer else scheme.inverseSurface,
                focusedContentColor = if (primary) scheme.onPrimary else scheme.inverseOnSurface
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            border = if (outlined) ClickableSurfaceDefaults.border(Border(BorderStroke(1.dp, scheme.outline), shape = shape))
            else ClickableSurfaceDefaults.border()
        ) {
            Row(
                Modifier.padding(horizontal = 20.dp, vertical = if (compact) 8.dp else 14.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (icon != null) Icon(icon, null, Modifier.size(20.dp))
                Text(text, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelLarge)
            }
        }
    }
}
