/*
 * Watches the obfs info of a tunnel. It reloads the info every second until a positive
 * last_handshake_time_sec appears or the attempt limit is reached, then reports the path summary.
 * After that it reloads every 30 seconds, reporting hop changes, until the info map comes back
 * empty. resume is a state machine keyed by step, and before each suspension it copies its locals
 * into fields so the next resume can restore them. loadObfsInfo gets the tunnel list through
 * AppContainer, picks one tunnel and asks the backend for its info, falling back to an empty map.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.core

import app.core.AnyContinuation as Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref.LongRef as LongHolder
import kotlinx.coroutines.CoroutineScope

import io.zallator.mobile.Application
import io.zallator.mobile.backend.Backend
import io.zallator.mobile.model.ObservableTunnel
import io.zallator.mobile.model.TunnelManager
import io.zallator.mobile.viewmodel.VPNViewModel

import java.lang.ref.WeakReference

// Polls the obfuscation info until a handshake is reported (at most 15 retries),
// then reports hop changes while polling every 30 seconds until the info is empty.
internal class ObfsInfoPoller(
    val model: VPNViewModel,
    completion: Continuation?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the value handed to create, which is read as a scope on each resume and nulled before
     * every suspension.
     */
    var pending: Any? = null
    var savedModel: VPNViewModel? = null
    /**
     * These fields mirror resume's locals across suspensions. retryCount holds marker, attempts
     * the handshake retries, lastHandshakeTimeSec the hop marker, and hopTimer the time of the
     * last reported hop change.
     */
    var retryCount = 0
    var attempts = 0
    var lastHandshakeTimeSec = 0L
    var step = 0
    var hopTimer: LongHolder? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        val completion = completion as Continuation
        val coroutine = ObfsInfoPoller(model, completion)
        coroutine.pending = value
        return coroutine as kotlin.coroutines.Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope?, p2 as Continuation) as ObfsInfoPoller).resume(Unit)

    /**
     * Passes the raw value or failure to resume, whose branches rethrow failures.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = resume(result.value)

    /** The state machine, resumed with the raw result (a value or a failure). */
    fun resume(result: Any?): Any? {
        val scope = pending as CoroutineScope?
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // step records where the last suspension happened: 1 is the first load, 2 the one-second
        // retry delay, 3 the retry load, 4 the thirty-second delay and 5 the periodic load.
        val resumedAt = step
        var viewModel: VPNViewModel? = null
        var timer: LongHolder? = null
        var marker = 0
        var attempt = 0
        var hop = 0L

        when (resumedAt) {
            // Only a fresh start checks result here; resumed steps check it inside their own
            // branch after restoring locals.
            0 -> ResultKt.throwOnFailure(result)
            1, 2, 3, 4, 5 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        try {
            var loaded: Any?
            if (resumedAt <= 3) {
                when (resumedAt) {
                    0 -> {
                        viewModel = model
                        pending = null
                        savedModel = viewModel
                        retryCount = 0
                        step = 1
                        loaded = loadObfsInfo(this)
                        if (loaded === coroutineSuspended) return coroutineSuspended
                        marker = 0
                    }

                    1 -> {
                        marker = retryCount
                        viewModel = savedModel
                        ResultKt.throwOnFailure(result)
                        loaded = result
                    }

                    2 -> {
                        val previous = attempts
                        marker = retryCount
                        viewModel = savedModel
                        ResultKt.throwOnFailure(result)
                        // Resuming from the one-second delay counts the attempt and reloads,
                        // matching the attempt++ path inside the loop.
                        attempt = previous + 1
                        pending = null
                        savedModel = viewModel
                        retryCount = marker
                        attempts = attempt
                        step = 3
                        loaded = loadObfsInfo(this)
                        if (loaded === coroutineSuspended) return coroutineSuspended
                    }

                    else -> {
                        attempt = attempts
                        marker = retryCount
                        viewModel = savedModel
                        ResultKt.throwOnFailure(result)
                        loaded = result
                    }
                }
                var info = loaded as Map<String, Any?>

                while (true) {
                    val raw = info["last_handshake_time_sec"] as String?
                    val handshakeTime = raw?.let { CollectionConverter.parse(it) }
                    // Starting from 0, each retry waits a second and then increments attempt, so
                    // at most 15 reloads follow the first load, about 15 seconds of waiting.
                    if (handshakeTime != null && handshakeTime.toLong() > 0L || attempt >= 15) {
                        break
                    }
                    pending = null
                    savedModel = viewModel
                    retryCount = marker
                    attempts = attempt
                    step = 2
                    if (Delays.delay(1000L, this) === coroutineSuspended) return coroutineSuspended
                    attempt++
                    pending = null
                    savedModel = viewModel
                    retryCount = marker
                    attempts = attempt
                    step = 3
                    val next = loadObfsInfo(this)
                    if (next === coroutineSuspended) return coroutineSuspended
                    info = next as Map<String, Any?>
                }

                // The path is reported once, and only when the formatter returns one.
                val path = TunnelInfoFormatter.pathSummary(info)
                if (path != null) {
                    EventReporter.report(viewModel!!.reporter, "vpn_path", path)
                }
                hop = TunnelInfoFormatter.hopMarker(info)
                // A new holder starts at 0, so the first periodic check always sees more than
                // 300000 ms elapsed and compares hops at once.
                timer = LongHolder()
                pending = null
                savedModel = viewModel
                hopTimer = timer
                retryCount = marker
                attempts = attempt
                lastHandshakeTimeSec = hop
                step = 4
                if (Delays.delay(30000L, this) === coroutineSuspended) return coroutineSuspended
            } else {
                hop = lastHandshakeTimeSec
                attempt = attempts
                marker = retryCount
                timer = hopTimer
                viewModel = savedModel
                ResultKt.throwOnFailure(result)
            }

            // Step 5 resumes with the freshly loaded map, while earlier steps load it here.
            if (resumedAt == 5) {
                loaded = result
            } else {
                pending = null
                savedModel = viewModel
                hopTimer = timer
                retryCount = marker
                attempts = attempt
                lastHandshakeTimeSec = hop
                step = 5
                loaded = loadObfsInfo(this)
                if (loaded === coroutineSuspended) return coroutineSuspended
            }

            while (true) {
                val info = loaded as Map<String, Any?>
                // An empty map ends the polling and the coroutine returns Unit. loadObfsInfo
                // returns one when no tunnel, backend or info is available.
                if (info.isEmpty()) {
                    break
                }
                val currentTimeMillis = System.currentTimeMillis()
                // The timer is reset only when a change is reported, which pauses comparisons for
                // 300000 ms. While no change is reported, every 30-second round compares again and
                // refreshes the hop marker.
                if (currentTimeMillis - timer!!.element >= 300000L) {
                    val hopChange = TunnelInfoFormatter.hopChange(hop, info)
                    if (hopChange != null) {
                        EventReporter.report(viewModel!!.reporter, "vpn_hop", hopChange)
                        timer.element = currentTimeMillis
                    }
                    hop = TunnelInfoFormatter.hopMarker(info)
                }
                pending = null
                savedModel = viewModel
                hopTimer = timer
                retryCount = marker
                attempts = attempt
                lastHandshakeTimeSec = hop
                step = 4
                if (Delays.delay(30000L, this) === coroutineSuspended) return coroutineSuspended
                pending = null
                savedModel = viewModel
                hopTimer = timer
                retryCount = marker
                attempts = attempt
                lastHandshakeTimeSec = hop
                step = 5
                loaded = loadObfsInfo(this)
                if (loaded === coroutineSuspended) return coroutineSuspended
            }
        } catch (e: Throwable) {
            ResultKt.createFailure(e)
        }
        return Unit
    }

    companion object {
        @JvmStatic
        fun loadObfsInfo(completion: ContinuationImpl): Any? {
            val state: LoadState
            // A LoadState whose label carries the Int.MIN_VALUE bit is reused as a resumed frame
            // after the bit is cleared. Anything else is wrapped in a new LoadState.
            if (completion is LoadState && (completion.label and Int.MIN_VALUE) != 0) {
                completion.label -= Int.MIN_VALUE
                state = completion
            } else {
                state = LoadState(completion)
            }

            var outcome = state.result
            val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
            when (state.label) {
                0 -> {
                    ResultKt.throwOnFailure(outcome)
                    val appRef: WeakReference<*>? = Application.instance
                    val manager: TunnelManager = AppContainer.getTunnelManager()
                    state.label = 1
                    // Label 1 is set first, so a suspended tunnels call resumes into the branch
                    // that only checks the result.
                    outcome = AppContainer.tunnels(manager, state)
                    if (outcome === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }

                1 -> ResultKt.throwOnFailure(outcome)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // The outcome is the tunnel list. A null pick, a missing backend or null info all fall
            // through to the empty map.
            val tunnel = CollectionHelper.pickOrNull(outcome as List<*>) as ObservableTunnel?
            if (tunnel != null) {
                val appRef: WeakReference<*>? = Application.instance
                val backend: Backend? = AppContainer.current().backend
                if (backend != null) {
                    val obfsInfo = backend.getObfsInfo(tunnel)
                    if (obfsInfo != null) {
                        return obfsInfo
                    }
                }
            }

            return emptyMap<String, String>()
        }
    }
}
