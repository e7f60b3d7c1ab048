/*
 * Keeps a VPN tunnel restored in the background: app start, explicit calls and scheduled jobs all
 * lead into runKeepAlive, which decides from stored preferences, auto-start profiles and live
 * tunnel state whether to skip, give up or start the VPN service, and then polls for the result.
 * All coroutines run on one single-thread executor, and restoreInProgress lets only one restore
 * run at a time. A failure counter in preferences makes repeated failed restores stop. Scheduling
 * goes through JobScheduler, with a persisted periodic job and a non-persisted one-shot job that
 * share one job service class.
 */
package app.core

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.SystemClock
import android.util.Log
import app.AutoStartSettings
import app.core.ActivityStatsReader as SystemCompat
import app.core.LogAction as DiagnosticRequest
import io.zallator.mobile.Application
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.util.TunnelKeepAliveJob
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TunnelKeepAlive {
    private const val TAG = "Tunnels/KeepAlive"
    private const val PREFS = "tv_keepalive"
    private const val KEY_ENABLED = "enabled"
    private const val KEY_FAILURES_IN_ROW = "failures_in_row"
    private const val TV_AUTOCONNECT_PREFS = "TvAutoconnectPrefs"
    private const val KEY_USER_TURNED_OFF = "user_turned_off"
    private const val PERIODIC_JOB_ID = 1262830928
    const val ONE_SHOT_JOB_ID = 1262830929

    // While set, no keep-alive jobs get scheduled.
    @Volatile
    @JvmField
    var schedulingPaused = false

    /** True while the fast job runs (TunnelKeepAliveJob). */
    @Volatile
    @JvmField
    var suspended = false

    @JvmField
    var runsWhileUp = 0

    @JvmField
    var lastRunElapsed = 0L

    /**
     * All keep-alive coroutines share this one thread, so they run one at a time. SupervisorJob
     * keeps one failing child from cancelling the others.
     */
    val service = Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }
    val dispatcher = service.asCoroutineDispatcher()
    val scope = CoroutineScope(SupervisorJob() + dispatcher)
    val runningJob = AtomicReference<Job?>(null)
    /**
     * Set only inside restoreLocked, for the length of one runKeepAlive call.
     */
    val restoreInProgress = AtomicBoolean(false)
    /**
     * Counts app-start restores that have been queued but have not finished. runKeepAlive reads it
     * to decide whether it may start the service itself.
     */
    val pendingRestores = AtomicInteger(0)

    fun onApplicationStart(application: Application) {
        val appContext = application.applicationContext
        // The counter is raised before the coroutine is launched, so a scheduled run that starts
        // in between already sees a pending start.
        pendingRestores.incrementAndGet()
        runCatching {
            // Each app start gives restores a fresh budget of three failures before GIVE_UP.
            appContext.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_FAILURES_IN_ROW, 0)
                .apply()
        }
        // The start's restore is pending until it ends.
        scope.launch {
            try {
                // manualTrigger true lets this restore act even though its own count is still in
                // pendingRestores.
                restoreLocked(appContext, manualTrigger = true)
            } finally {
                pendingRestores.decrementAndGet()
            }
        }
    }

    suspend fun restoreOnce(context: Context) {
        withContext(dispatcher) {
            // A restore already running is waited for, so that the two never overlap.
            while (restoreInProgress.get()) delay(100L)
            restoreLocked(context, manualTrigger = true)
        }
    }

    private suspend fun restoreLocked(context: Context, manualTrigger: Boolean): RestoreResult? {
        // Returns null without running when another restore holds the flag. Callers treat null as
        // "nothing was done".
        if (!restoreInProgress.compareAndSet(false, true)) return null
        return try {
            runKeepAlive(context, manualTrigger)
        } finally {
            restoreInProgress.set(false)
        }
    }

    /**
     * When the lock is busy, the result comes from live tunnel state instead of a run.
     */
    suspend fun restoreWithLock(context: Context): RestoreResult {
        return restoreLocked(context, manualTrigger = false)
            ?: if (anyTunnelUp()) RestoreResult.RESTORED else RestoreResult.OTHER
    }

    suspend fun runKeepAlive(context: Context, manualTrigger: Boolean): RestoreResult {
        val enabledProfiles = runCatching {
            AutoStartSettings.tunnels().first().isNotEmpty()
        }.getOrDefault(false)
        val userOff = userTurnedOff(context)
        val tunnelUp = anyTunnelUp()
        // A restore is needed only when keep-alive is enabled, at least one auto-start profile
        // exists, the user has not turned the tunnel off and no tunnel is up.
        val mustRestore = isEnabled(context) && enabledProfiles && !userOff && !tunnelUp
        // False when an app start is still expected to bring the tunnel up on its own.
        val canPrompt = !mustRestore || manualTrigger || pendingRestores.get() <= 0

        val shouldRun = when {
            // A run that needs no restore, or that must defer to a pending app start, skips the
            // checks below.
            !mustRestore || !canPrompt -> true
            // When SystemCompat.isVpnActive reports true, the tunnel is marked as turned off by
            // the user, a check may cancel scheduling, state is saved, and this run does not
            // restore.
            SystemCompat.isVpnActive(context) -> {
                runCatching {
                    context.applicationContext
                        .getSharedPreferences(TV_AUTOCONNECT_PREFS, Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(KEY_USER_TURNED_OFF, true)
                        .apply()
                }
                launchTunnelCheck(context)
                runCatching {
                    Application.getTunnelManager().saveState()
                }
                false
            }
            else -> runCatching { VpnService.prepare(context) == null }.getOrDefault(false)
        }

        val enabledNow = isEnabled(context)
        val failuresBeforeRun = getFailuresInRow(context)

        val decision = if (enabledNow && enabledProfiles && !userOff && !tunnelUp && shouldRun) {
            // Example: after three failed runs are recorded, the fourth run gives up. Only a
            // successful run or an app start resets the count.
            if (failuresBeforeRun >= 3) RestoreDecision.GIVE_UP else RestoreDecision.RESTORE
        } else {
            RestoreDecision.SKIP
        }
        getFailuresInRow(context)

        // Deferring to the app start: poll every 2 s for up to 30 s, then run again as a manual
        // trigger. ALREADY_UP is reported as RESTORED because the tunnel came up during the wait.
        if (decision == RestoreDecision.RESTORE && !canPrompt) {
            val deadline = SystemClock.elapsedRealtime() + 30_000L
            while (SystemClock.elapsedRealtime() < deadline && !anyTunnelUp() && !userTurnedOff(context)) {
                delay(2_000L)
            }
            val retry = runKeepAlive(context, manualTrigger = true)
            return if (retry == RestoreResult.ALREADY_UP) RestoreResult.RESTORED else retry
        }

        when (decision) {
            RestoreDecision.SKIP -> {
                if (tunnelUp) recordRunResult(context, ok = true)
                // With nothing to restore and no tunnel up, pending jobs are cancelled on the
                // shared scope, not inline.
                if (!tunnelUp && (!enabledProfiles || userOff || !isEnabled(context))) {
                    val appContext = context.applicationContext
                    scope.launch { cancelKeepAlive(appContext) }
                }
                return if (tunnelUp && enabledProfiles && !userOff && isEnabled(context)) {
                    RestoreResult.ALREADY_UP
                } else {
                    RestoreResult.OTHER
                }
            }
            RestoreDecision.GIVE_UP -> {
                // No restore is attempted here, and the failure count is not changed.
                Diagnostics.runDiagnostic(DiagnosticRequest("keepalive", 2))
                return RestoreResult.OTHER
            }
            RestoreDecision.RESTORE -> {
                // The start source and time are recorded before the service starts.
                VpnStartReason.source = "keepalive"
                VpnStartReason.elapsedAt = SystemClock.elapsedRealtime()
                runCatching {
                    val intent = Intent(context, XrayBackend.VpnService::class.java)
                        .setAction("io.zallator.mobile.action.BOOT_RESTORE")
                    // From API 26 on, the service is started with startForegroundService. Failures
                    // of either start call are caught and ignored.
                    if (Build.VERSION.SDK_INT >= 26) {
                        context.startForegroundService(intent)
                    } else {
                        context.startService(intent)
                    }
                }.exceptionOrNull()?.message
                runCatching {
                    Application.getTunnelManager().restoreState(true)
                }.exceptionOrNull()?.message
            }
        }

        // Polls every 2 s for up to 120 s. A tunnel coming up counts as success. A user turn-off
        // ends the run without recording anything. A timeout adds one failure.
        val deadline = SystemClock.elapsedRealtime() + 120_000L
        while (SystemClock.elapsedRealtime() < deadline) {
            if (anyTunnelUp()) {
                recordRunResult(context, ok = true)
                return RestoreResult.RESTORED
            }
            if (userTurnedOff(context)) return RestoreResult.OTHER
            delay(2_000L)
        }
        recordRunResult(context, ok = false)
        getFailuresInRow(context)
        return RestoreResult.OTHER
    }

    suspend fun setEnabled(context: Context, value: Int?) {
        // A null value counts as enabled. Only 0 disables keep-alive.
        val enabled = value == null || value != 0
        isEnabled(context)
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_ENABLED, enabled)
            .apply()
        if (enabled) {
            // Enabling runs a restore at once and waits for any restore already running. Disabling
            // cancels all keep-alive work on the shared dispatcher.
            restoreOnce(context)
        } else {
            withContext(dispatcher) {
                cancelKeepAlive(context)
            }
        }
    }

    /**
     * Any error while reading tunnels counts as no tunnel up.
     */
    suspend fun anyTunnelUp(): Boolean = runCatching {
        Application.getTunnelManager().getTunnels().any { it.state == Tunnel.State.UP }
    }.getOrDefault(false)

    suspend fun isRestoreWanted(context: Context): Boolean {
        if (!isEnabled(context)) return false
        val hasCandidates = runCatching {
            AutoStartSettings.tunnels().first().isNotEmpty()
        }.getOrDefault(false)
        return hasCandidates && !userTurnedOff(context)
    }

    /** A restore is wanted and no tunnel is up. */
    suspend fun needsRestore(context: Context): Boolean = isRestoreWanted(context) && !anyTunnelUp()

    /** The fast job may be scheduled again: scheduling is not paused. */
    fun canRescheduleFast(): Boolean = !schedulingPaused

    fun cancelKeepAlive(context: Context) {
        // Cancels the in-process run and both scheduled jobs, so nothing stays pending.
        runningJob.getAndSet(null)?.cancel()
        runCatching { jobScheduler(context)?.cancel(PERIODIC_JOB_ID) }
        runCatching { jobScheduler(context)?.cancel(ONE_SHOT_JOB_ID) }
    }

    fun schedulePeriodic(context: Context) {
        if (!isEnabled(context) || schedulingPaused) return
        runCatching {
            val scheduler = jobScheduler(context)
            // This return leaves schedulePeriodic. An existing periodic job is kept as it is.
            if (scheduler == null || scheduler.getPendingJob(PERIODIC_JOB_ID) != null) return
            // Runs every 15 minutes with a 5-minute flex window, is persisted, and requires no
            // particular network.
            val result = scheduler.schedule(
                JobInfo.Builder(PERIODIC_JOB_ID, ComponentName(context, TunnelKeepAliveJob::class.java))
                    .setPeriodic(900_000L, 300_000L)
                    .setPersisted(true)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build()
            )
            Log.i(TAG, "Scheduled keep-alive job: " + if (result == JobScheduler.RESULT_SUCCESS) "ok" else "failed")
        }.exceptionOrNull()?.message
    }

    fun launchTunnelCheck(context: Context) {
        val appContext = context.applicationContext
        scope.launch {
            // Runs on the shared scope, so the check comes after work already queued there.
            if (!isRestoreWanted(appContext)) cancelKeepAlive(appContext)
        }
    }

    fun scheduleOneShotIfNeeded(context: Context, delayMs: Long) {
        if (!isEnabled(context) || schedulingPaused) return
        val pending = runCatching { jobScheduler(context)?.getPendingJob(ONE_SHOT_JOB_ID) }.getOrNull()
        // Replace a missing, persisted or differently delayed one-shot job.
        if (pending == null || pending.isPersisted || pending.minLatencyMillis != delayMs) {
            scheduleOneShot(context, delayMs)
        }
    }

    fun getFailuresInRow(context: Context): Int = runCatching {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getInt(KEY_FAILURES_IN_ROW, 0)
    }.getOrDefault(0)

    fun isEnabled(context: Context): Boolean = runCatching {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_ENABLED, true)
    }.getOrDefault(true)

    fun recordRunResult(context: Context, ok: Boolean) {
        // Example: two earlier failures and ok false store 3 and the result "failed_3". ok true
        // resets the count to 0.
        val failures = if (ok) 0 else getFailuresInRow(context) + 1
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_FAILURES_IN_ROW, failures)
            .putLong("last_run_elapsed", SystemClock.elapsedRealtime())
            .putString("last_result", if (ok) "up" else "failed_$failures")
            .apply()
    }

    fun useSlowInterval(context: Context): Boolean {
        val ranTwiceWhileUp = runCatching {
            context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean("fast_ran_twice_while_up", false)
        }.getOrDefault(false)
        // Below API 31 the slow interval is always used. From 31 on, it is used only once the
        // stored flag is set.
        return Build.VERSION.SDK_INT < 31 || ranTwiceWhileUp
    }

    fun scheduleOneShot(context: Context, delayMs: Long) {
        if (!isEnabled(context) || schedulingPaused) return
        runCatching {
            // This return leaves scheduleOneShot when no scheduler is available. The job is not
            // persisted, so it does not survive a reboot.
            val scheduler = jobScheduler(context) ?: return
            scheduler.schedule(
                JobInfo.Builder(ONE_SHOT_JOB_ID, ComponentName(context, TunnelKeepAliveJob::class.java))
                    .setMinimumLatency(delayMs)
                    .setPersisted(false)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build()
            )
        }.exceptionOrNull()?.message
    }

    fun scheduleNext(context: Context) {
        // The next one-shot run is scheduled 90 s out on the slow interval, otherwise 10 s out.
        scheduleOneShot(context, if (useSlowInterval(context)) 90_000L else 10_000L)
    }

    fun jobScheduler(context: Context): JobScheduler? =
        context.applicationContext.getSystemService(JobScheduler::class.java)

    fun ensureRunning(context: Context) {
        val appContext = context.applicationContext
        val current = runningJob.get()
        // A job that is still active is reused, so repeated calls do not start a second run.
        if (current != null && current.isActive) return
        // Launched before it is installed, so if another caller's job is installed first, this one
        // is cancelled below.
        val job = scope.launch { restoreWithLock(appContext) }
        while (true) {
            // Retries only while runningJob still holds the value read earlier. Once it changes,
            // another caller has won.
            if (runningJob.compareAndSet(current, job)) return
            if (runningJob.get() !== current) break
        }
        // Another caller installed its job first.
        job.cancel()
    }

    /**
     * A read error counts as not turned off.
     */
    private fun userTurnedOff(context: Context): Boolean = runCatching {
        context.applicationContext
            .getSharedPreferences(TV_AUTOCONNECT_PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_USER_TURNED_OFF, false)
    }.getOrDefault(false)
}
