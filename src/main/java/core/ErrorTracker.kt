package core

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/** Counts the errors the user was shown, by code (TIMEOUT, NO_KEY_DATA, permission_denied ...). */
object ErrorTracker {
    private val counts = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun track(code: String) {
        val n = counts.merge(code, 1, Int::plus)
        Log.w("ErrorTracker", "$code #$n")
    }

    @JvmStatic
    fun count(code: String): Int = counts[code] ?: 0
}
