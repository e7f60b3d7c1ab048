/*
 * Keeps an in-memory log of app events: each call writes the line to logcat and appends it to a
 * bounded queue, which recent() copies out under the same lock. The track, logEvent and record
 * entry points all forward to log, and none of them uses the context.
 */
package core

import android.content.Context
import android.util.Log

/** The app's event log: one line per event ("vpn_connected", "server_change ok" ...), kept for reading back. */
object EventLogger {
    private const val KEEP = 200
    private val lines = ArrayDeque<String>()

    @JvmStatic
    @JvmOverloads
    fun log(context: Context?, tag: String, note: String? = null) {
        val line = if (note.isNullOrEmpty()) tag else "$tag $note"
        Log.i("EventLogger", line)
        synchronized(lines) {
            // At 200 lines the oldest is dropped before the new one is added, so the queue never
            // exceeds KEEP; the 201st event evicts the first.
            if (lines.size == KEEP) lines.removeFirst()
            lines.addLast(line)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun track(context: Context?, tag: String, note: String? = null) = log(context, tag, note)

    @JvmStatic
    fun logEvent(context: Context?, tag: String, note: String?) = log(context, tag, note)

    @JvmStatic
    fun record(context: Context?, tag: String, note: String?) = log(context, tag, note)

    @JvmStatic
    fun recent(): List<String> = synchronized(lines) { lines.toList() }
}
