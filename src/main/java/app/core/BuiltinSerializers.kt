package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

/** Helpers R8 merged into one class: here the check icon of successful alerts. */
object BuiltinSerializers {
    @JvmStatic
    fun getCheckIcon(): ImageVector = Icons.Filled.CheckCircle
}
