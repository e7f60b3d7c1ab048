package app

import android.os.Process

/**
 * Report tasks, one per kind (the body of kind 27 is app.core.TaskDispatcher's case 27 without the
 * incident analysis, which cannot build yet). 27: the process start, with its launch reason and the
 * mark the previous process left in diag_vpn.
 */
class ReportTask(private val kind: Int) : Runnable {

    override fun run() {
        val context = EventLog.context ?: return
        when (kind) {
            27 -> {
                val prefs = context.getSharedPreferences("diag_vpn", 0)
                val previousUp = prefs.getBoolean("up", false) && prefs.getInt("up_pid", 0) != Process.myPid()
                // Written after the read, so the next start sees this process's values.
                prefs.edit().putBoolean("up", false).putInt("boot", LogTask.bootCount(context)).putInt("vc", 16).commit()
                EventLog.log(
                    "process start=" + (LaunchReason.value ?: "?") + " previous_up=" + previousUp +
                        " open_incident=" + prefs.getString("inc_cause", "-")
                )
            }
        }
    }
}
