package app

import android.os.Build
import android.os.Process
import app.core.ActivityStatsReader
import app.core.ExceptionKind
import app.core.ReasonReporter
import app.core.VoidAction
import java.io.File

/**
 * Event-log tasks, one per kind: the bodies of app.core.ServiceProvider's cases 10 and 16, which
 * cannot build yet. 10: the session's report fields (version, UI state, device) and the day's
 * counters. 16: reports a main-thread stall that an earlier process wrote to diag_stall.txt
 * ([MainWatchTask]) and did not live to clear.
 */
class LogTask(private val kind: Int) : VoidAction {

    override fun invoke(): Any {
        val context = EventLog.appContext ?: return Unit
        when (kind) {
            10 -> {
                EventLog.addField(ReasonReporter("v", 0, "16"))
                EventLog.addField(ReasonReporter("ui", 0, if (EventLog.state > 0) "fg" else "bg"))
                EventLog.reportDeviceInfo(context)
                EventLog.rollOverDay(context)
                EventLog.flushCounters(context, true)
            }
            16 -> {
                val file = File(context.filesDir, MainWatchTask.STALL_FILE)
                if (!file.exists()) return Unit
                val lines = runCatching { file.readLines() }.getOrDefault(emptyList())
                // Line 0 is "pid:boot count"; a record of another boot is stale and dropped.
                val pid = lines.firstOrNull()?.substringBefore(':')?.toIntOrNull() ?: 0
                val bootCount = lines.firstOrNull()?.substringAfter(':', "")?.toIntOrNull() ?: -1
                if (lines.size < 4 || bootCount != EventLog.readBootCount(context)) {
                    runCatching { file.delete() }
                } else if (pid != Process.myPid()) {
                    // Deleted before the report, so a failing report is not repeated next start.
                    runCatching { file.delete() }
                    val stallAtMs = lines[1].toLongOrNull() ?: 0L
                    val stallMs = lines[2].toLongOrNull() ?: 0L
                    val ui = lines[3]
                    val exitReason = if (Build.VERSION.SDK_INT >= 30) {
                        runCatching { ActivityStatsReader.findLastProcessExitInfo(context, pid, stallAtMs - 60_000L)?.reason }.getOrNull()
                    } else {
                        null
                    }
                    // Without a known exit reason, or with an ANR (6), the process died in the stall.
                    val died = exitReason == null || exitReason == 6
                    val frames = lines.drop(4).mapNotNull { line ->
                        val parts = line.split('|', limit = 6)
                        if (parts.size < 4) null
                        else StackTraceElement(parts[0], parts[1], parts[2].ifEmpty { null }, parts[3].toIntOrNull() ?: -1)
                    }.toTypedArray()
                    val text = (if (died) "process died while main thread blocked " else "main thread blocked ") +
                        stallMs / 1000 + "s+ at " + (frames.firstOrNull()?.toString() ?: "?")
                    EventLog.reportException(
                        ExceptionKind.MainThreadStall, if (died) "died_$ui" else ui, text,
                        mapOf(
                            "stall_ms" to stallMs.toString(), "stall_ui" to ui, "stall_died" to died.toString(),
                            "stall_exit_reason" to (exitReason?.toString() ?: "-"),
                        ),
                        frames,
                    )
                }
            }
        }
        return Unit
    }
}
