package app.core

import io.zallator.mobile.api.models.DomainResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.Request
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
    val json: Json = Json { ignoreUnknownKeys = true; isLenient = true }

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
     * answer is an HTTP error, the request fails, or the domain is not valid.
     */
    suspend fun fetchDomain(url: String): String? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(url).get().build()
            httpClient.value.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    lastError = "http_" + response.code
                    return@use null
                }
                val body = response.body ?: return@use null
                var text = body.string()
                text = try {
                    json.decodeFromString(DomainResponse.serializer(), text).domain
                } catch (e: Exception) {
                    // Not a JSON answer: the body itself is the domain.
                    text.trim()
                }
                if (isValidDomain(text)) {
                    text
                } else {
                    lastError = "invalid_domain"
                    null
                }
            }
        } catch (e: Exception) {
            lastError = e.message ?: e.javaClass.simpleName
            null
        }
    }
}
