package app.core

import java.io.File
import java.net.Inet4Address
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * Split routing's service lists: the built-in catalog, the downloaded per-service lists
 * (filesDir/services_cache/<key>.txt, written by VpnBackgroundTask 17) and host resolution.
 * [mutex] keeps one ServiceListApplier run at a time.
 */
object ServiceListManager {
    /** A built-in service: its key, its bundled list under assets/services (none bundled yet) and its hosts. */
    class CatalogEntry(val key: String, val assetFile: String?, val domains: List<String>)

    @JvmField
    val mutex = Mutex()

    @JvmField
    val SERVICE_CATALOG = listOf(
        CatalogEntry("youtube", null, listOf("youtube.com", "googlevideo.com", "ytimg.com")),
        CatalogEntry("instagram", null, listOf("instagram.com", "cdninstagram.com")),
        CatalogEntry("whatsapp", null, listOf("whatsapp.com", "whatsapp.net")),
        CatalogEntry("telegram", null, listOf("telegram.org", "t.me")),
    )

    @JvmStatic
    fun findCatalogEntry(id: String): CatalogEntry? = SERVICE_CATALOG.firstOrNull { it.key == id }

    /** The downloaded list of service [id], or null when there is none. */
    @JvmStatic
    fun readCidrFile(filesDir: File, id: String): String? =
        File(File(filesDir, "services_cache"), "$id.txt").takeIf { it.isFile }?.readText()

    /** Each host's IPv4 addresses as /32 entries, looked up in parallel (VpnBackgroundTask 16); unresolved hosts add none. */
    suspend fun resolveAllToSpecificIps(hosts: List<String>): List<String> = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        val lists = VpnBackgroundTask(ArrayList(hosts.distinct()), ServiceListFetcher(), 16).invoke(this) as List<List<String>>
        lists.flatten().distinct()
    }
}

/** Looks up a host's IPv4 addresses as /32 entries; a host that does not resolve gives none. */
class ServiceListFetcher {
    fun resolve(host: String): List<String> =
        runCatching { InetAddress.getAllByName(host).filterIsInstance<Inet4Address>().map { it.hostAddress + "/32" } }
            .getOrDefault(emptyList())
}

/** One host's lookup, run on its own coroutine by VpnBackgroundTask 16. */
class ServiceListTask(
    private val fetcher: ServiceListFetcher,
    private val host: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> List<String> {
    override suspend fun invoke(scope: CoroutineScope): List<String> = fetcher.resolve(host)
}
