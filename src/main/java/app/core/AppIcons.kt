package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's navigation icons (material-icons-core). */
object AppIcons {
    /** The back arrow, mirrored in right-to-left layouts. */
    val back: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack

    @JvmStatic
    fun back(): ImageVector = back

    @JvmStatic
    fun arrowBack(): ImageVector = back
}
