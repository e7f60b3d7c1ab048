package app.core

import io.zallator.mobile.security.NativeBridge

/**
 * Makes sure the native bridge is loaded before the first lookup. The bridge loads its library
 * when first touched, so this touches it once and remembers the outcome.
 */
object NativeLoader {
    @Volatile
    var loaded = false
        private set

    @JvmStatic
    fun load() {
        if (!loaded) {
            synchronized(this) {
                if (!loaded) loaded = NativeBridge.available
            }
        }
    }
}
