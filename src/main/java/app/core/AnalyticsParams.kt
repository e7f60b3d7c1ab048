package app.core

/** Analytics event parameters as maps (kotlin.collections.mapOf under the names callers use). */
object AnalyticsParams {
    @JvmStatic
    fun paramOf(pair: Pair<String, Any?>): Map<String, Any?> = mapOf(pair)

    @JvmStatic
    fun paramsOf(vararg pairs: Pair<String, Any?>): Map<String, Any?> = mapOf(*pairs)
}
