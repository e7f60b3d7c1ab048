package app

import android.content.Context
import android.util.Log
import java.util.ArrayDeque
import java.util.concurrent.Executors

/**
 * The app's event log. Tasks posted to it run one at a time on its own thread, and only once
 * [context] is set; the lines they write go to logcat and stay readable in [recent].
 */
object EventLog {
    private const val TAG = "EventLog"
    private const val KEEP = 200

    @Volatile
    @JvmField
    var context: Context? = null

    /** Activities now started; above zero the UI is in the foreground. */
    @Volatile
    @JvmField
    var foreground = 0

    private val lines = ArrayDeque<String>()
    private val executor = Executors.newSingleThreadExecutor { Thread(it, TAG).apply { isDaemon = true } }

    @JvmStatic
    fun post(task: Runnable) {
        if (context == null) return
        runCatching { executor.execute(task) }
    }

    @JvmStatic
    fun log(line: String) {
        Log.i(TAG, line)
        synchronized(lines) {
            if (lines.size == KEEP) lines.removeFirst()
            lines.addLast(line)
        }
    }

    @JvmStatic
    fun recent(): List<String> = synchronized(lines) { lines.toList() }

    @JvmStatic
    fun ui(): String = if (foreground > 0) "fg" else "bg"
}
