/*
 * Assembles a routing list for the VPN from the chosen services and custom hosts, then writes it
 * out. While holding the shared lock, it takes CIDR text for each selected service from a stored
 * file, or from a bundled asset if none is stored. It collects each service's domains and the
 * cleaned custom hosts, resolves them to addresses, and hands the text and watch list to
 * writeServiceListFiles on the IO dispatcher.
 */
package app.core

import android.content.Context
import android.util.Log
import io.zallator.mobile.api.models.RoutingConfig
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Builds the merged service CIDR list and the watched domains for the selected services
 * and custom hosts while holding the shared [ServiceListManager] lock, then writes them
 * to the app's files directory. Only mode 2 with a non-empty selection adds entries.
 */
class ServiceListApplier(
    private val context: Context,
    private val initialMode: Int,
    private val selectedIds: Set<String>,
    private val customHosts: Set<String>,
    private val config: RoutingConfig?
) {
    private val tag = "ServiceListManager"

    /**
     * The whole build and write runs inside the lock, so two applies never interleave their file
     * writes. Errors other than cancellation are sent to Analytics and swallowed, so the caller
     * gets no failure signal.
     */
    suspend fun apply() {
        ServiceListManager.mutex.withLock {
            try {
                val vpnFiles = context.filesDir
                val networkBuilder = StringBuilder()
                val watch = ArrayList<String>()
                val allDomains = ArrayList<String>()
                // Outside mode 2, or with nothing selected, the builder and watch list stay empty
                // and the write below still runs, so the files are written with no service
                // entries.
                if (initialMode == 2 && (selectedIds.isNotEmpty() || customHosts.isNotEmpty())) {
                    networkBuilder.appendLine("# merged service CIDRs")
                    networkBuilder.appendLine("1.1.1.1/32")
                    networkBuilder.appendLine("1.0.0.1/32")
                    networkBuilder.appendLine("8.8.8.8/32")
                    networkBuilder.appendLine("8.8.4.4/32")
                    // Config order wins when the config carries a service list; otherwise the built-in catalog order.
                    val orderedKeys: List<String> = config?.services?.filter { it.enabled }?.map { it.key }
                        ?: ServiceListManager.SERVICE_CATALOG.map { it.key }
                    // A selected ID missing from orderedKeys, such as a service disabled in the
                    // config, is never written.
                    for (id in orderedKeys) {
                        if (id !in selectedIds) continue
                        // A CIDR file stored for the ID takes precedence; the bundled asset under
                        // services/ is read only when readCidrFile returns null.
                        ServiceListManager.readCidrFile(vpnFiles, id)?.also {
                            networkBuilder.append(it)
                            networkBuilder.appendLine()
                        } ?: run {
                            val entry = ServiceListManager.findCatalogEntry(id)
                            val asset = entry?.assetFile
                            if (entry != null && asset != null) {
                                try {
                                    context.assets.open("services/$asset").bufferedReader().use {
                                        networkBuilder.append(it.readText())
                                        networkBuilder.appendLine()
                                    }
                                } catch (e: Exception) {
                                    // A missing or unreadable asset only skips that service's
                                    // CIDRs; its domains are still added below.
                                    Log.e(tag, "asset $asset read failed: ${e.message}")
                                }
                            }
                        }
                        // Config domains win only when the list is non-empty; an empty list falls
                        // through to the catalog entry, and an unknown ID adds nothing.
                        val domainsForPicked = config?.services?.find { it.key == id }?.domains
                            ?.takeIf { it.isNotEmpty() }
                            ?: ServiceListManager.findCatalogEntry(id)?.domains
                            ?: emptyList()
                        watch.addAll(domainsForPicked)
                        allDomains.addAll(domainsForPicked)
                    }
                    for (raw in customHosts) {
                        val h = raw.trim()
                            .removePrefix("https://")
                            .removePrefix("http://")
                            .substringBefore("/")
                            .substringBefore("?")
                        if (h.isNotEmpty()) {
                            watch.add(h)
                            allDomains.add(h)
                        }
                    }
                    // Resolved addresses are appended after all service CIDRs, so the fixed
                    // entries and per-service text come first in the output.
                    val rows = ServiceListManager.resolveAllToSpecificIps(allDomains)
                    for (cidr in rows) {
                        networkBuilder.appendLine(cidr)
                    }
                }
                withContext(Dispatchers.IO) {
                    writeServiceListFiles(vpnFiles, networkBuilder, watch, initialMode)
                }
                Log.d(
                    tag,
                    "applied mode=$initialMode services=${selectedIds.size} custom=${customHosts.size} watch=${watch.size}"
                )
            } catch (e: Exception) {
                // Rethrowing keeps coroutine cancellation working; catching it here would make a
                // cancelled apply look finished.
                if (e is CancellationException) throw e
                Analytics.logError("ServiceListManager.apply", e)
            }
        }
    }

}
