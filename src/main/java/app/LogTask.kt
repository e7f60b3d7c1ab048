package app

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings
import java.io.File

/**
 * Event-log tasks, one per kind (the same bodies as app.core.ServiceProvider's cases 10 and 16,
 * which cannot build yet). 10: the session's fields. 16: reports a main-thread stall that an
 * earlier process wrote to diag_stall.txt and did not live to clear (see [MainWatchTask]).
 */
class LogTask(private val kind: Int) : Runnable {

    override fun run() {
        val context = EventLog.context ?: return
        when (kind) {
            10 -> {
                val am = context.getSystemService(ActivityManager::class.java)
                EventLog.log(
                    "session v=16 ui=" + EventLog.ui() + " low_ram=" + (am?.isLowRamDevice ?: false) +
                        " mem=" + (am?.memoryClass ?: 0) + " abi=" + (Build.SUPPORTED_ABIS.firstOrNull() ?: "?")
                )
            }
            16 -> {
                val file = File(context.filesDir, MainWatchTask.STALL_FILE)
                if (!file.exists()) return
                val lines = runCatching { file.readLines() }.getOrDefault(emptyList())
                // Line 0 is "pid:boot count", then the stall's start, its length and the UI state,
                // then one "class|method|file|line" per frame.
                val head = lines.firstOrNull()?.split(':')
                val pid = head?.getOrNull(0)?.toIntOrNull() ?: 0
                if (pid == Process.myPid()) return
                runCatching { file.delete() }
                if (lines.size < 4 || head?.getOrNull(1)?.toIntOrNull() != bootCount(context)) return
                val stallMs = lines[2].toLongOrNull() ?: 0L
                val frame = lines.getOrNull(4)?.split('|')?.take(2)?.joinToString(".") ?: "?"
                EventLog.log("process died while main thread blocked " + stallMs / 1000 + "s+ ui=" + lines[3] + " at " + frame)
            }
        }
    }

    companion object {
        @JvmStatic
        fun bootCount(context: Context): Int =
            runCatching { Settings.Global.getInt(context.contentResolver, "boot_count", -1) }.getOrDefault(-1)
    }
}
