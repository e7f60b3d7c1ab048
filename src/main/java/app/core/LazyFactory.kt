package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Helpers R8 merged into one class: an empty button content and an icon the alert banner builds once.
 * The collections facade parts (BaseModel, LazyFactoryBase) extend it, so it is an open class.
 */
open class LazyFactory protected constructor() {
    companion object {
        /** Row content that shows nothing (the status bar's button has no label). */
        @JvmField
        val emptyContent: @Composable RowScope.() -> Unit = {}

        /** The bell icon of the alert banner, built on first use. */
        @JvmField
        var bellIcon: ImageVector? = null

        /** The alert banner's "wifi_off" icon, built on first use. */
        @JvmField
        var wifiOffIcon: ImageVector? = null

        /** The size of [items] when it is a collection, else [default] (kotlin.collections.collectionSizeOrDefault). */
        @JvmStatic
        fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
    }
}
