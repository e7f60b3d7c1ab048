package io.zallator.mobile.config

import app.core.NativeLoader
import io.zallator.mobile.security.NativeBridge

object ApiKeys {
    val DEFAULT_DOMAIN: String by lazy { secret(102) }
    val DOMAIN_FETCH_URL: String by lazy { secret(91) }
    val GOOGLE_MANIFEST_URL: String by lazy { secret(178) }

    val API_PATH: String by lazy { secret(113) }
    val API_PATH_V4: String by lazy { secret(132) }
    val API_PATH_SITE: String by lazy { secret(196) }

    /**
     * Returns an empty string when the native bridge is unavailable or the lookup throws. Each
     * lazy property calls this once, on first access.
     */
    private fun secret(id: Int): String {
        if (NativeBridge.available) {
            NativeLoader.load()
            return try {
                NativeBridge.b(id)
            } catch (_: Throwable) {
                ""
            }
        }
        return ""
    }
}
