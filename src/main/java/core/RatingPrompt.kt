package core

import android.content.Context

/**
 * Counts what the in-app review prompt waits for (ReviewConfig's min_successful_connects): the
 * successful connects, kept where the main screen counts them too (tv_in_app_review).
 */
class RatingPrompt(context: Context) {
    private val prefs = context.getSharedPreferences("tv_in_app_review", Context.MODE_PRIVATE)

    fun track(connects: Int, failures: Int) {
        prefs.edit()
            .putInt("successful_connects", prefs.getInt("successful_connects", 0) + connects)
            .putInt("failed_connects", prefs.getInt("failed_connects", 0) + failures)
            .apply()
    }
}
