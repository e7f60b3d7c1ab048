package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** Helpers R8 merged into one class: here the icon of the change-server button. */
object dy1 {
    @JvmStatic
    fun F(): ImageVector = Icons.Filled.Refresh

    /** LaunchedEffect(key1, key2) { block } */
    @JvmStatic
    fun j(key1: Any?, key2: Any?, block: Any, composer: androidx.compose.runtime.Composer) = Effects.launched2(key1, key2, block, composer)

    /** LaunchedEffect(key) { block } */
    @JvmStatic
    fun h(composer: androidx.compose.runtime.Composer, block: Any, key: Any?) = Effects.launched(composer, block, key)

    /** DisposableEffect(key1, key2) { effect } */
    @JvmStatic
    fun c(key1: Any?, key2: Any?, effect: Any, composer: androidx.compose.runtime.Composer) = Effects.disposable(key1, key2, effect, composer)
}
