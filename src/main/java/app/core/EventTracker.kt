package app.core

import android.content.Context

/** Named analytics events with their parameters, handed to the app's Analytics like its other reports. */
object EventTracker {
    @JvmStatic
    fun track(context: Context, event: String, params: Map<String, Any?>?) {
        Analytics.track(event to params.orEmpty())
    }
}
