package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** What ContentLambda shows. */
object DialogBodies {
    /** Kind 0: a surface's content, composed as it is; kind 1: inside the dimensions' padding. */
    @JvmStatic
    @Composable
    fun content(scope: BoxScope, d: ContentLambda) {
        val content = d.content
        if (d.kind == 1) {
            Box(Modifier.padding(d.state!!.padding.dp)) { content.invoke(currentComposer, 0) }
        } else {
            content.invoke(currentComposer, 0)
        }
    }
}
