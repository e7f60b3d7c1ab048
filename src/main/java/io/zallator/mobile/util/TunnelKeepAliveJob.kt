package io.zallator.mobile.util

import app.core.c60
import app.core.c93
import app.core.dy1
import app.core.mf2
import app.core.ro0
import app.core.zk1
import android.app.job.JobParameters
import android.app.job.JobService
import app.core.IncidentEvent
import app.core.IncidentTrigger
import app.core.KeepAliveJobTask
import app.core.TunnelKeepAlive
import app.core.VpnIncidentTracker

class TunnelKeepAliveJob : JobService() {
    val scope = dy1.a(c60.M(mf2.e(), ro0.a_3))
    var keepAliveJob: c93? = null

    override fun onStartJob(params: JobParameters): Boolean {
        // 1262830929 is the id of the fast keep-alive job
        val isFast = params.jobId == 1262830929
        // suspended stays true while the fast job runs; onStopJob clears it only for this job id.
        if (isFast) {
            TunnelKeepAlive.suspended = true
        }
        val trigger = if (isFast) "fast_job" else "periodic_job"
        if (IncidentTrigger.current == null) {
            IncidentTrigger.current = trigger
            VpnIncidentTracker.report(IncidentEvent("start", 0, trigger))
        }
        val pending = TunnelKeepAlive.pendingRestores.get()
        keepAliveJob = zk1.J(scope, null, KeepAliveJobTask(this, params, isFast, pending, null), 3)
        // Returning true tells the scheduler the work is still running on keepAliveJob after this
        // method returns.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        keepAliveJob?.c(null)
        // Only the fast job asks to be rescheduled after being stopped; the periodic job keeps its
        // own schedule.
        return if (params.jobId == 1262830929) {
            TunnelKeepAlive.suspended = false
            true
        } else {
            false
        }
    }
}
