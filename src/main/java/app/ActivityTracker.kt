/*
 * Counts the activities created but not yet destroyed, and passes the activity whose destruction
 * empties that count to onLast; only the created and destroyed callbacks act.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Counts the live activities and hands the last one to [onLast] when it is destroyed. */
class ActivityTracker(private val onLast: (Activity) -> Unit) : Application.ActivityLifecycleCallbacks {
    private var alive = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        alive++
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The guard keeps the count from going below zero, and a rotation's teardown reaches zero
        // without calling onLast.
        if (alive > 0 && --alive == 0 && !activity.isChangingConfigurations) onLast(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
