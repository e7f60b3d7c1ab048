package app.core

import android.content.Context
import android.os.SystemClock
import android.util.Log
import app.AutoStartSettings
import app.core.TunnelKeepAlive as KeepAlive
import kotlinx.coroutines.flow.first

suspend fun KeepAliveCheck.check(jobId: Int, context: Context) {
    // A fast job firing again with the same id within 6 minutes, while no restore is
    // needed, is flagged in prefs; otherwise the id and time of this run are remembered.
    if (jobId > 0 && jobId == KeepAlive.ONE_SHOT_JOB_ID) {
        if (!KeepAlive.needsRestore(context)) {
            val now = SystemClock.elapsedRealtime()
            val lastId = KeepAlive.runsWhileUp
            val lastAt = KeepAlive.lastRunElapsed
            val sinceLast = now - lastAt
            // The upper bound 360001 is exclusive, so up to 360000 ms counts; a remembered time
            // later than now fails the check and is overwritten.
            if (jobId > 0 && lastId == jobId && sinceLast >= 0L && sinceLast < 360001L) {
                // A prefs failure is swallowed so the reschedule checks below still run.
                runCatching {
                    context.applicationContext
                        .getSharedPreferences("tv_keepalive", Context.MODE_PRIVATE)
                        .edit().putBoolean("fast_ran_twice_while_up", true).apply()
                }
            } else {
                KeepAlive.runsWhileUp = jobId
                KeepAlive.lastRunElapsed = now
            }
        }
    }

    val enabled = KeepAlive.isEnabled(context)
    // A failed tunnel lookup counts as no tunnels, which blocks rescheduling.
    val hasTunnels = runCatching {
        AutoStartSettings.tunnels().first().isNotEmpty()
    }.getOrDefault(false)
    val userTurnedOff = runCatching {
        context.applicationContext
            .getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE)
            .getBoolean("user_turned_off", false)
    }.getOrDefault(false)
    val fastAllowed = KeepAlive.canRescheduleFast()

    // All four conditions are required; otherwise nothing is scheduled, only logged.
    if (enabled && hasTunnels && !userTurnedOff && fastAllowed) {
        KeepAlive.scheduleNext(context)
        // The restore runs only after the next fast run is scheduled.
        if (KeepAlive.needsRestore(context)) {
            KeepAlive.ensureRunning(context)
        }
    } else {
        Log.i("Acme/KeepAlive", "Fast watch: not rescheduled (periodic job keeps watching)")
    }
}
