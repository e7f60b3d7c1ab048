package app.core

import kotlinx.serialization.json.Json

/** Builds a kotlinx.serialization Json from a configuration lambda over [ConfigBuilder]. */
object JsonFactory {
    @JvmStatic
    fun build(configure: (ConfigBuilder) -> Any?): Json {
        val config = ConfigBuilder()
        configure(config)
        return Json {
            ignoreUnknownKeys = config.ignoreUnknownKeys
            isLenient = config.isLenient
            encodeDefaults = config.encodeDefaults
            coerceInputValues = config.coerceInputValues
        }
    }
}
