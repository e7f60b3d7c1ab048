package app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity callbacks the start registers, one behaviour per kind. 1: the first activity created
 * makes "ui" the launch reason, unless something else started the process. 2: counts the started
 * activities into the event log's state (the UI is in the foreground while it is above zero).
 */
class LifecycleCallbacks(private val kind: Int) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (kind == 1 && LaunchReason.value == null) {
            LaunchReason.value = "ui"
            EventLog.post(LaunchEventTask("start", 0, "ui"))
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (kind == 2) synchronized(EventLog::class.java) { EventLog.state++ }
    }

    override fun onActivityStopped(activity: Activity) {
        if (kind == 2) synchronized(EventLog::class.java) { if (EventLog.state > 0) EventLog.state-- }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
