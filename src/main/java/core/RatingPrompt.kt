package core

import android.content.Context

/** Counts what the review prompt waits for: successful connects and failures since install. */
class RatingPrompt(context: Context) {
    private val prefs = context.getSharedPreferences("rating_prompt", Context.MODE_PRIVATE)

    fun track(connects: Int, failures: Int) {
        prefs.edit()
            .putInt("connects", prefs.getInt("connects", 0) + connects)
            .putInt("failures", prefs.getInt("failures", 0) + failures)
            .apply()
    }
}
