package app

import android.app.Activity

/** Activity listeners, one per kind. 6: the UI's last activity is gone; the event log notes it. */
class ActivityListener(private val kind: Int) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        when (kind) {
            6 -> EventLog.log("ui closed " + activity.javaClass.simpleName)
        }
    }
}
