/*
 * Packs up to three arguments and an integer into one suspend function object whose invoke picks
 * its work by taskId. Branch 15 writes routing files into a directory and, if the global backend
 * is an XrayBackend, pushes the same data to it. Branch 16 starts service-list fetches in parallel
 * on the receiver scope and waits for all of them. Branch 17 refreshes a file cache of service
 * lists keyed by a version string, and any other id forwards a string request to a VPNViewModel.
 * The constructors place their parameters into arg0..arg2 in different orders, so each branch's
 * casts depend on which constructor built the object.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.os.Messenger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import com.google.android.gms.common.internal.Preconditions
import app.AppGlobals
import io.zallator.mobile.backend.Backend
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.viewmodel.VPNViewModel
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Suspend blocks selected by [taskId]; each block works on the captured arguments
 * and on the receiver it is invoked with.
 */
@Suppress("UNCHECKED_CAST")
class VpnBackgroundTask private constructor(
    private val taskId: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val routingMode: Int,
) : suspend (Any?) -> Any? {

    /**
     * This is the only constructor that sets routingMode, and it fixes taskId to 15.
     */
    constructor(dir: File, builder: StringBuilder, domains: List<*>, routingMode: Int) :
        this(15, dir, builder, domains, routingMode)

    /**
     * value lands in arg2, with arg0 and arg1 left null.
     */
    constructor(value: Any?, taskId: Int) : this(taskId, null, null, value, 0)

    /**
     * The two states are swapped: state goes to arg2 and other to arg1.
     */
    constructor(first: Any?, state: MutableState<*>, other: MutableState<*>, taskId: Int) :
        this(taskId, first, other, state, 0)

    /**
     * first goes to arg1 and second to arg2, leaving arg0 null. Branches 16 and 17 are built
     * through this constructor.
     */
    constructor(first: Any?, second: Any?, taskId: Int) : this(taskId, null, first, second, 0)

    /**
     * Parameters keep their order as arg0, arg1, arg2; the default branch reads these as the view
     * model, the request string and the request id.
     */
    constructor(first: Any?, second: Any?, third: Any?, taskId: Int) : this(taskId, first, second, third, 0)

    override suspend fun invoke(receiver: Any?): Any? {
        return when (taskId) {

            15 -> {
                val dir = arg0 as File
                val builder = arg1 as StringBuilder
                val domains = arg2 as List<*>
                // The CIDR text is written unchanged, while the domains file holds one domain per
                // line.
                RoutingFiles.write(dir, "services_cidrs.txt", builder.toString())
                RoutingFiles.write(dir, "watch_domains.txt", domains.joinToString("\n"))
                val mode = routingMode
                RoutingFiles.write(dir, "routing_mode.txt", mode.toString())
                val cidrs = builder.toString()
                // The backend receives the domains joined by commas, unlike the newline-joined
                // file written above.
                val watchDomains = domains.joinToString(",")
                // Backend failures are swallowed, so the files already written stay in place and
                // the branch still returns Unit.
                try {
                    val backend: Backend? = AppGlobals.get().backend
                    if (backend is XrayBackend) {
                        // Services and watch domains are pushed only in mode 2, while the mode
                        // itself is pushed in every mode.
                        if (mode == 2) {
                            backend.updateServicesData(cidrs)
                            backend.setWatchDomainsData(watchDomains)
                        }
                        backend.setRoutingModeData(mode)
                    }
                } catch (e: Exception) {
                    e.message
                }
                Unit
            }

            16 -> {
                val scope = receiver as CoroutineScope
                val fetcher = arg2 as ServiceListFetcher
                val names = arg1 as ArrayList<String>
                // Each name gets its own IO coroutine running ServiceListTask, with the fetcher
                // and that name.
                val list = names.map { name ->
                    scope.async(Dispatchers.IO, block = ServiceListTask(fetcher, name, null))
                }
                // The branch returns the list of results in the same order as names.
                list.awaitAll()
            }

            17 -> {
                val context = arg2 as Context
                val version = arg1 as String?
                if (version == null || version.isBlank()) {
                    return Unit
                }
                try {
                    val versionFile = File(context.filesDir, "services_cache_version.txt")
                    val cachedVersion = if (versionFile.exists()) versionFile.readText().trim() else null
                    // The cache counts as fresh when the trimmed file text equals the version
                    // exactly; for example, a file holding "v3" followed by a newline matches
                    // "v3".
                    if (cachedVersion == version) {
                        return Unit
                    }
                    val map = ServiceListClient.getInstance(context).fetchServiceLists() as Map<*, *>?
                    if (map == null) {
                        // No files are written and the version file is left untouched, so the next
                        // call fetches again.
                        ApiEventLogger.logFailure("/service_lists", null, "empty_response", 2)
                        mapOf("ok" to "false")
                        return Unit
                    }
                    val cacheDir = File(context.filesDir, "services_cache")
                    cacheDir.mkdirs()
                    for ((key, value) in map) {
                        val entries = value as List<*>
                        // An empty list writes no file, so any older file for that key is kept.
                        if (entries.isNotEmpty()) {
                            File(cacheDir, (key as String) + ".txt").writeText(entries.joinToString("\n"))
                            entries.size
                        }
                    }
                    // The version is recorded only after every file is written, so a failure
                    // midway leaves the old version and forces a refetch.
                    versionFile.writeText(version)
                    map.size
                    mapOf("ok" to "true", "services" to map.size.toString())
                } catch (e: Exception) {
                    e.message
                    e.message
                    mapOf("ok" to "false")
                }
                // The maps built above are discarded, and this branch returns Unit on every path.
                Unit
            }

            else -> {
                val viewModel = arg0 as VPNViewModel
                // A null id skips the staleness check and the request is always handled.
                val requestId = arg2 as Int?
                // a stale request is dropped when a newer one has been issued
                if (requestId != null && requestId != viewModel.activeSubId) {
                    return Unit
                }
                // arg1 must be a non-null String here, and the result of handleRequest is not
                // returned.
                VPNViewModel.handleRequest(viewModel, arg1 as String)
                Unit
            }
        }
    }
}
