package app.core

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** Drawable images of the dialogs. */
object IconPainter {
    /** The drawable [res] as an image without a content description. */
    @JvmStatic
    @Composable
    fun paint(res: Int, modifier: Modifier = Modifier) = Image(painterResource(res), null, modifier)
}
