/*
 * Draws the alert banner's card and provides its focus helpers. alert lays out one row: an
 * optional icon, a text column weighted to take the leftover width, then the action and close
 * buttons, all tinted with the alert's text colour. FocusCallback scrolls the banner into view on
 * focus, and FocusActionLambda sends right-focus to the close button.
 */
package app.core

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the alert views' lambdas show (LabelContent, AlertContent). */
object AlertBodies {
    /** LabelContent kind 3: a badge's one-line label. */
    @JvmStatic
    @Composable
    fun label(scope: RowScope, text: String) {
        // A long label is cut with an ellipsis on its single line rather than wrapping.
        Text(text, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelMedium)
    }

    /**
     * AlertContent: the alert card. Its icon and texts (title, then description or message) in the alert's
     * text colour, then the action button when it is shown, then the close button of a dismissible alert;
     * a compact alert keeps to one line.
     */
    @JvmStatic
    @Composable
    fun alert(d: AlertContent) {
        // textColor arrives as a Compose colour packed into a long; reading it as unsigned gives
        // Color back the same bits.
        val color = Color(d.textColor.toULong())
        val alert = d.alert
        Row(
            Modifier.padding(horizontal = d.dimensions.cardPadding.dp, vertical = d.dimensions.spacingSmall.dp),
            horizontalArrangement = Arrangement.spacedBy(d.dimensions.spacing.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (d.imageVector != null) {
                Icon(d.imageVector, null, Modifier.size(AlertView.iconSize.dp), color)
            }
            Column(Modifier.weight(1f)) {
                val title = alert.title
                // A null or blank title is left out entirely, and compact mode cuts it to one line
                // instead of two.
                if (!title.isNullOrBlank()) {
                    Text(title, color = color, maxLines = if (d.compact) 1 else 2, overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.titleSmall)
                }
                // description wins over message whenever it is non-null, even if blank, and then
                // nothing shows: description "" with message "Hi" shows no body text. Compact
                // cards never show this text.
                val text = alert.description ?: alert.message
                if (!text.isNullOrBlank() && !d.compact) {
                    Text(text, color = color, maxLines = 3, overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall)
                }
            }
            // A null label hides the action button even when showButton is true.
            if (d.showButton && d.button != null) {
                Button({ d.onAction.invoke() }, Modifier.focusRequester(d.focusRequester),
                    colors = ButtonDefaults.colors(containerColor = color, contentColor = Color(d.backgroundColor.toULong()))) {
                    Text(d.button, maxLines = 1, style = MaterialTheme.typography.labelLarge)
                }
            }
            // The close button is transparent, so only its icon in the text colour shows; it
            // registers dismissFocusRequester, the target FocusActionLambda gives to right-focus.
            if (d.dismissible) {
                Button({ d.onDismiss.invoke() }, Modifier.focusRequester(d.dismissFocusRequester),
                    colors = ButtonDefaults.colors(containerColor = Color.Transparent, contentColor = color)) {
                    Icon(Icons.Filled.Close, "Закрыть", Modifier.size(AlertView.smallIconSize.dp))
                }
            }
        }
    }
}

/** Focus callbacks of the alert banner; kind 5 brings the focused banner into view. */
@OptIn(ExperimentalFoundationApi::class)
class FocusCallback(private val scope: CoroutineScope, private val kind: Int, private val relocator: BringIntoViewRequester) :
    (FocusState) -> Unit {
    /**
     * Only gaining focus acts. bringIntoView suspends, so it is launched in scope rather than run
     * inside this callback.
     */
    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            scope.launch { relocator.bringIntoView() }
        }
    }
}

/** Focus properties of the alert banner; kind 0 sends the focus right to the close button of a dismissible alert. */
class FocusActionLambda(private val dismissible: Boolean, private val dismissFocus: FocusRequester, private val kind: Int) :
    (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        // When the alert is not dismissible, the right neighbour keeps its default.
        if (dismissible) {
            properties.right = dismissFocus
        }
    }
}
