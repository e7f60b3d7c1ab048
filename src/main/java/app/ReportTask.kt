package app

import android.os.Build
import android.os.Process
import android.os.SystemClock
import app.core.ActivityStatsReader
import app.core.IncidentCause
import app.core.VoidAction
import app.core.VpnIncidentTracker

/**
 * Report tasks, one per kind: the bodies of app.core.TaskDispatcher's cases 27 and 28, which cannot
 * build yet. 27: the process start. If the previous process left the VPN marked up (diag_vpn) with
 * no incident open and the tunnel is meant to come back, an incident is opened for its end: a
 * reboot, the reason the system recorded for the process's exit, or an update or unknown cause.
 * Then the marks are reset for this process and, 30 s later, kind 28 reports an incident still open.
 */
class ReportTask(private val kind: Int) : VoidAction {

    override fun invoke(): Any {
        if (kind == 28) {
            VpnIncidentTracker.reportIncidentOnStart()
            return Unit
        }
        val context = EventLog.appContext ?: return Unit
        val prefs = context.getSharedPreferences("diag_vpn", 0)
        val bootCount = EventLog.readBootCount(context)
        val elapsed = SystemClock.elapsedRealtime()
        val sleepMs = elapsed - SystemClock.uptimeMillis()
        val upPid = prefs.getInt("up_pid", 0)
        if (prefs.getBoolean("up", false) && upPid != Process.myPid() && !prefs.contains("inc_start") &&
            VpnIncidentTracker.shouldAutoReconnect(context)
        ) {
            val savedBoot = prefs.getInt("boot", -1)
            val aliveElapsed = prefs.getLong("alive_el", 0L)
            val params = HashMap<String, String>()
            // Two known boot counts that differ, or an elapsed clock behind the saved one, mean a reboot.
            if (savedBoot >= 0 && bootCount >= 0 && savedBoot != bootCount || elapsed < aliveElapsed) {
                VpnIncidentTracker.openIncident(context, IncidentCause.REBOOT, 0L, 0L, bootCount, "boot_count", "", upPid, params)
            } else {
                val exit = if (Build.VERSION.SDK_INT >= 30) {
                    runCatching { ActivityStatsReader.findLastProcessExitInfo(context, upPid, prefs.getLong("up_wall", 0L) - 60_000L) }.getOrNull()
                } else {
                    null
                }
                if (exit != null) {
                    params["inc_reason"] = exit.reason.toString()
                    params["inc_status"] = exit.status.toString()
                    params["inc_importance"] = exit.importance.toString()
                    params["inc_pss_mb"] = (exit.pss / 1024L).toString()
                    params["inc_rss_mb"] = (exit.rss / 1024L).toString()
                    // The exit's wall time on the elapsed clock, between the last alive mark and now.
                    val downSince = (exit.timestamp - (System.currentTimeMillis() - elapsed)).coerceIn(minOf(aliveElapsed, elapsed), elapsed)
                    val cause = when (exit.reason) {
                        1 -> IncidentCause.EXIT_SELF
                        2, 12, 13 -> IncidentCause.KILLED
                        3 -> IncidentCause.LOW_MEMORY
                        4, 7 -> IncidentCause.CRASH
                        9 -> IncidentCause.RESOURCE
                        8, 11, 15 -> IncidentCause.USER_STOP
                        6 -> IncidentCause.ANR
                        5 -> IncidentCause.NATIVE_CRASH
                        10 -> if (exit.description?.contains("installPackageLI", ignoreCase = true) == true) IncidentCause.UPDATE else IncidentCause.USER_STOP
                        14 -> IncidentCause.FROZEN
                        16 -> IncidentCause.UPDATE
                        else -> IncidentCause.UNKNOWN
                    }
                    VpnIncidentTracker.openIncident(
                        context, cause, downSince, prefs.getLong("alive_sl", sleepMs), bootCount, "exitinfo",
                        (exit.description ?: "").take(80), upPid, params,
                    )
                } else {
                    // vc is the version the previous process ran; another one means it was updated.
                    val versionCode = prefs.getInt("vc", 0)
                    val cause = if (versionCode > 0 && versionCode != 16) IncidentCause.UPDATE else IncidentCause.UNKNOWN
                    params["inc_down_precision_s"] = "30"
                    VpnIncidentTracker.openIncident(
                        context, cause, minOf(aliveElapsed, elapsed), prefs.getLong("alive_sl", sleepMs), bootCount,
                        "inferred", "", upPid, params,
                    )
                }
            }
        }
        // Written after the check, which reads the previous process's values; commit, so the next start sees them.
        prefs.edit().putBoolean("up", false).putInt("boot", bootCount).putInt("vc", 16).commit()
        EventLog.log("process start=" + (LaunchReason.value ?: "?") + " open_incident=" + prefs.getString("inc_cause", "-"))
        if (!VpnIncidentTracker.checkedOnce) {
            VpnIncidentTracker.checkedOnce = true
            EventLog.runDelayed(30_000L, ReportTask(28))
        }
        return Unit
    }
}
