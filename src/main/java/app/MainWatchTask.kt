package app

import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import java.io.File

/**
 * Watch-thread bodies, one per kind. 2: pings the main thread every second; once a ping has gone
 * unanswered for [STALL_MS], the stall (pid and boot count, start, length, UI state, the main
 * thread's frames) is written to diag_stall.txt, and removed again when the main thread answers.
 * A file left behind means the process died during the stall; the next start reports it (ServiceProvider 16).
 */
class MainWatchTask(private val kind: Int) : Runnable {
    @Volatile
    private var answeredAt = SystemClock.uptimeMillis()

    @Volatile
    private var pending = false

    override fun run() {
        if (kind != 2) return
        val main = Looper.getMainLooper()
        var recorded = false
        while (true) {
            try {
                if (!pending) {
                    pending = true
                    Handler(main).post {
                        answeredAt = SystemClock.uptimeMillis()
                        pending = false
                    }
                }
                Thread.sleep(1_000L)
                val blocked = SystemClock.uptimeMillis() - answeredAt
                if (pending && blocked >= STALL_MS) {
                    record(blocked, main.thread.stackTrace)
                    recorded = true
                } else if (!pending && recorded) {
                    EventLog.appContext?.let { File(it.filesDir, STALL_FILE).delete() }
                    recorded = false
                }
            } catch (e: InterruptedException) {
                return
            } catch (e: Throwable) {
                pending = false
            }
        }
    }

    private fun record(blockedMs: Long, frames: Array<StackTraceElement>) {
        val context = EventLog.appContext ?: return
        val text = buildString {
            append(Process.myPid()).append(':').append(EventLog.readBootCount(context)).append('\n')
            append(System.currentTimeMillis() - blockedMs).append('\n')
            append(blockedMs).append('\n')
            append(if (EventLog.state > 0) "fg" else "bg").append('\n')
            for (f in frames.take(30)) {
                append(f.className).append('|').append(f.methodName).append('|')
                    .append(f.fileName ?: "").append('|').append(f.lineNumber).append('\n')
            }
        }
        File(context.filesDir, STALL_FILE).writeText(text)
    }

    companion object {
        const val STALL_FILE = "diag_stall.txt"
        const val STALL_MS = 5_000L
    }
}
