package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** The dialogs' plain panels. */
object AppPanels {
    /** A box of [shape] on the theme's surface colour around [content] (a composable BoxScope lambda). */
    @JvmStatic
    @Composable
    fun surface(modifier: Modifier, shape: Shape = RectangleShape, content: Any) {
        val body: @Composable BoxScope.() -> Unit = ComposeValues.unchecked(content)
        Box(modifier.clip(shape).background(MaterialTheme.colorScheme.surface, shape), content = body)
    }
}
