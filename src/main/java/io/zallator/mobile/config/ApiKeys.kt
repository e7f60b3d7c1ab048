/*
 * Holds six configuration strings looked up at runtime from native code by numeric id. Each is
 * exposed both as a lazy property, cached after its first read, and as a function that repeats the
 * lookup on every call.
 */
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

    // The values as the lazy initializers read them (ServiceProvider kinds 1 to 6).
    @JvmStatic fun getDefaultDomainValue(): String = secret(102)
    @JvmStatic fun getDomainFetchUrlValue(): String = secret(91)
    @JvmStatic fun getGoogleManifestUrlValue(): String = secret(178)
    @JvmStatic fun getApiPathValue(): String = secret(113)
    @JvmStatic fun getApiPathV4Value(): String = secret(132)
    @JvmStatic fun getApiPathSiteValue(): String = secret(196)

    /**
     * Falls back to an empty string when the bridge is unavailable or the lookup throws, and a
     * lazy property then keeps that fallback for the rest of the process.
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
