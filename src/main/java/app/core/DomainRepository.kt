package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.util.concurrent.TimeUnit

/**
 * Fetches the API domain from the domain URL. The answer is JSON {"domain": ...} or the domain as
 * plain text; either must pass [isValidDomain]. [lastError] tells why the last fetch gave nothing.
 */
object DomainRepository {
    @JvmField
    @Volatile
    var lastError: String? = null

    @JvmField
    val json = JsonCodec(Json { ignoreUnknownKeys = true; isLenient = true })

    /** A small client of its own: every limit is 5 s, so a dead domain URL doesn't hold startup. */
    @JvmField
    val httpClient: Lazy<HttpClient> = lazy {
        HttpClient(
            HttpClientBuilder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .writeTimeout(5000L, TimeUnit.MILLISECONDS)
                .callTimeout(5000L, TimeUnit.MILLISECONDS)
        )
    }

    private const val LABEL = "[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?"
    private val DOMAIN = Regex("^(?:https?://)?$LABEL(?:\\.$LABEL)*(?::(\\d{1,5}))?$")

    /** A host name or address, optionally with http(s):// and a port; no path, no spaces. */
    @JvmStatic
    fun isValidDomain(text: String?): Boolean {
        if (text == null || text.length > 253) return false
        val match = DOMAIN.matchEntire(text) ?: return false
        val port = match.groupValues[1]
        return port.isEmpty() || port.toInt() in 1..65535
    }

    /**
     * Fetches [url] and returns the domain it names, or null (with [lastError] set) when the
     * answer is an HTTP error or the request fails; a domain that is not valid is reported and
     * gives null (TvCoroutine kind 0).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchDomain(url: String): String? =
        withContext(Dispatchers.IO, TvCoroutine(url, null, 0) as suspend CoroutineScope.() -> String?)
}
