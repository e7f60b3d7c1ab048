@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.core

import android.content.Context
import core.EventLogger
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.jvm.internal.ContinuationImpl

/*
 * What ObfsInfoPoller names beside its own state machine: the continuation of its info load, the
 * lines it reports from the engine's obfs info (Backend.getObfsInfo keys) and where they go.
 */

/** A continuation of any result (the hand-written coroutines' raw Continuation). */
typealias AnyContinuation = kotlin.coroutines.Continuation<Any?>

/** ObfsInfoPoller.loadObfsInfo's state across its one suspension (the tunnel list's load). */
internal class LoadState(completion: ContinuationImpl) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return ObfsInfoPoller.loadObfsInfo(this)
    }
}

/** The obfs info's report lines: the path once connected, then each port hop. */
object TunnelInfoFormatter {
    /** The path the tunnel took (mode, endpoint, obfs release), or null when the info names none of them. */
    @JvmStatic
    fun pathSummary(info: Map<String, Any?>): String? =
        listOf("obfuscation_mode", "mode_pool", "endpoint", "obfs_release")
            .mapNotNull { key -> info[key]?.toString()?.takeIf { it.isNotBlank() }?.let { "$key=$it" } }
            .takeIf { it.isNotEmpty() }?.joinToString(" ")

    /** When the last hop was made (seconds), 0 before any. */
    @JvmStatic
    fun hopMarker(info: Map<String, Any?>): Long = info["hop_last_time_sec"]?.toString()?.trim()?.toLongOrNull() ?: 0L

    /** The hop made since [previous] (its count, reason and endpoint), or null when there was none. */
    @JvmStatic
    fun hopChange(previous: Long, info: Map<String, Any?>): String? {
        val marker = hopMarker(info)
        if (marker <= 0L || marker == previous) return null
        return "hop_count=${info["hop_count"]} reason=${info["hop_last_reason"]} endpoint=${info["endpoint"]}"
    }
}

/** Sends a report line to the app's event log. */
object EventReporter {
    @JvmStatic
    fun report(reporter: Context, event: String, text: String) = EventLogger.log(reporter, event, text)
}

/** Starts an ObfsInfoPoller for [model] in [scope] (engine calls block, so on the IO threads). */
object ObfsInfoPolling {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun start(scope: CoroutineScope, model: VPNViewModel): Job =
        scope.launch(Dispatchers.IO, block = ObfsInfoPoller(model, null) as suspend CoroutineScope.() -> Unit)
}
