package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The app's panel: a rounded card on the surface variant that lays its content out in a column. */
object AppPanel {
    /** The panel's padding and corner radius, in dp. */
    @JvmField
    val spacing: Float = 16f

    /**
     * A panel of [shape] (rounded by spacing when null) padded by [contentPadding] (spacing when null). A
     * [focusable] panel can take the remote's focus (so a list of them scrolls), and with [outlineOnFocus]
     * it is outlined in the primary colour while focused. [content] is the column's composable lambda.
     */
    @JvmStatic
    @Composable
    fun render(modifier: Modifier?, shape: Shape? = null, focusable: Boolean = false, outlineOnFocus: Boolean = false,
          contentPadding: PaddingValues? = null, content: Any) {
        val body: @Composable ColumnScope.() -> Unit = ComposeValues.unchecked(content)
        val scheme = MaterialTheme.colorScheme
        val panelShape = shape ?: RoundedCornerShape(spacing.dp)
        var focused by remember { mutableStateOf(false) }
        Column(
            (modifier ?: Modifier)
                .clip(panelShape)
                .background(scheme.surfaceVariant, panelShape)
                .then(if (focusable) Modifier.onFocusChanged { focused = it.isFocused }.focusable() else Modifier)
                .then(if (outlineOnFocus && focused) Modifier.border(2.dp, scheme.primary, panelShape) else Modifier)
                .padding(contentPadding ?: PaddingValues(spacing.dp)),
            content = body
        )
    }
}
