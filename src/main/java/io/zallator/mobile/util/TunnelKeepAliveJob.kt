/*
 * Runs the tunnel keep-alive work as a scheduled job, treating TunnelKeepAlive.ONE_SHOT_JOB_ID as
 * the fast case and any other id as periodic. onStartJob records an incident trigger if none is
 * set and launches KeepAliveJobTask on an IO coroutine scope. It returns true and leaves
 * completion to that task, which receives the service and params; onStopJob cancels the launched
 * coroutine.
 */
package io.zallator.mobile.util

import android.app.job.JobParameters
import android.app.job.JobService
import app.core.IncidentEvent
import app.core.IncidentTrigger
import app.core.KeepAliveJobTask
import app.core.TunnelKeepAlive
import app.core.VpnIncidentTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class TunnelKeepAliveJob : JobService() {
    /**
     * SupervisorJob keeps one failed task from cancelling the scope, so later starts can still
     * launch.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var keepAliveJob: Job? = null

    override fun onStartJob(params: JobParameters): Boolean {
        val isFast = params.jobId == TunnelKeepAlive.ONE_SHOT_JOB_ID
        if (isFast) {
            // The fast job sets suspended for its duration; onStopJob clears it again.
            TunnelKeepAlive.suspended = true
        }
        val trigger = if (isFast) "fast_job" else "periodic_job"
        if (IncidentTrigger.current == null) {
            IncidentTrigger.current = trigger
            VpnIncidentTracker.report(IncidentEvent("start", 0, trigger))
        }
        // pendingRestores is read once here, and that value is handed to the task.
        val pending = TunnelKeepAlive.pendingRestores.get()
        // Only the latest launch is kept, so onStopJob cancels that one.
        keepAliveJob = scope.launch(block = KeepAliveJobTask(this, params, isFast, pending, null))
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        keepAliveJob?.cancel(null)
        // Returning true asks JobScheduler to reschedule a stopped one-shot job; periodic jobs
        // return false because they recur anyway.
        return if (params.jobId == TunnelKeepAlive.ONE_SHOT_JOB_ID) {
            TunnelKeepAlive.suspended = false
            true
        } else {
            false
        }
    }
}
