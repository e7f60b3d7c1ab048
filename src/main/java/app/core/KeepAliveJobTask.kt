package app.core

import android.app.job.JobParameters
import app.EventLog
import io.zallator.mobile.util.TunnelKeepAliveJob
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One run of a keep-alive job: the check (KeepAliveCheck.check) restores the tunnel when one is
 * wanted and none is up, and schedules the next fast run; then the job is finished. A fast run
 * clears the running flag (suspended) it set on start. [pending] is the count of app-start restores still
 * under way when the job started.
 */
class KeepAliveJobTask(
    private val service: TunnelKeepAliveJob,
    private val params: JobParameters,
    private val isFast: Boolean,
    private val pending: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            EventLog.log("keepalive job " + params.jobId + " fast=" + isFast + " pending_restores=" + pending)
            KeepAliveCheck.check(params.jobId, service.applicationContext)
        } finally {
            if (isFast) TunnelKeepAlive.suspended = false
            service.jobFinished(params, false)
        }
    }
}
