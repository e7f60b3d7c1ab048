package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** Helpers R8 merged into one class: here the icon of the change-server button. */
object dy1 {
    @JvmStatic
    fun F(): ImageVector = Icons.Filled.Refresh
}
