/*
 * Tests how TunnelKeepAlive restores a tunnel recorded as running in three cases: when keep-alive
 * is turned on, when the process starts, and when the fast job runs after the VPN service dies.
 * Each test seeds the home config and the running_tunnels set, grants VPN permission through
 * ShadowVpnService, creates the VPN service, and then asserts or waits for the UP state. The
 * lazy-application tests write their files before the application exists, so its start-up reads
 * them. The static restore counters outlive one test and are reset first.
 */
package app.core

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.PersistableBundle
import io.zallator.mobile.Application
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.model.TunnelManagerTest
import io.zallator.mobile.util.TunnelKeepAliveJob
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class TunnelKeepAliveTest {

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun turningKeepAliveOnBringsBackTheTunnelThatWasUp() {
        // Made by hand because, under lazy loading, the application and its data directory are not
        // created yet.
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("io.zallator.mobile-dataDir").toFile()
        File(dataDir, "files").apply { mkdirs() }.resolve("home.conf").writeText(TunnelManagerTest.CONFIG)
        val app = RuntimeEnvironment.getApplication() as Application
        app.getSharedPreferences("tunnel_manager", Context.MODE_PRIVATE).edit()
            .putStringSet("running_tunnels", setOf("home")).commit()
        ShadowVpnService.setPrepareResult(null)
        Robolectric.buildService(XrayBackend.VpnService::class.java).create()

        // Turns keep-alive on. The restore must be finished when this returns, since the state is
        // asserted right after.
        runBlocking { TunnelKeepAlive.setEnabled(app, 1) }

        val tunnel = runBlocking { app.tunnelManager.getTunnels()["home"]!! }
        assertEquals(Tunnel.State.UP, tunnel.state)
        // The restore's outcome is recorded in the tv_keepalive preferences.
        assertEquals("up", app.getSharedPreferences("tv_keepalive", Context.MODE_PRIVATE).getString("last_result", null))
    }

    /** A process start brings back the tunnel that was up without waiting for itself. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun theAppsStartBringsBackTheTunnelThatWasUp() {
        // These counters are process-wide statics, so a value left by an earlier test is cleared
        // before the application starts.
        TunnelKeepAlive.pendingRestores.set(0)
        TunnelKeepAlive.restoreInProgress.set(false)
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("io.zallator.mobile-dataDir").toFile()
        File(dataDir, "files").apply { mkdirs() }.resolve("home.conf").writeText(TunnelManagerTest.CONFIG)
        // Written as XML on disk because the application, not created yet, must read
        // running_tunnels at its start.
        File(dataDir, "shared_prefs").apply { mkdirs() }.resolve("tunnel_manager.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n<set name=\"running_tunnels\">\n<string>home</string>\n</set>\n</map>\n"
        )
        ShadowVpnService.setPrepareResult(null)
        val app = RuntimeEnvironment.getApplication() as Application
        Robolectric.buildService(XrayBackend.VpnService::class.java).create()

        // The start's restore runs in the background, so the test polls for UP instead of
        // asserting at once.
        waitUntil { runBlocking { app.tunnelManager.getTunnels()["home"]!! }.state == Tunnel.State.UP }
    }

    @Test
    fun theFastJobSchedulesItsNextRun() {
        val app = RuntimeEnvironment.getApplication() as Application
        app.getSharedPreferences("tunnel_manager", Context.MODE_PRIVATE).edit()
            .putStringSet("running_tunnels", setOf("home")).commit()
        runBlocking { TunnelKeepAlive.setEnabled(app, 1) }
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        // Cancelling any fast job scheduled so far means the later getPendingJob check can only
        // see one that the job's own run scheduled.
        scheduler.cancel(FAST_JOB)

        val job = Robolectric.buildService(TunnelKeepAliveJob::class.java).create().get()
        job.onStartJob(fastJob())
        // The job's work runs in keepAliveJob; joining it ensures scheduling is done before the
        // check.
        runBlocking { job.keepAliveJob!!.join() }
        assertNotNull(scheduler.getPendingJob(FAST_JOB))
    }

    /** A fresh install's first connect schedules the fast job; when the VPN service dies, the job brings the tunnel back at once. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun afterTheFirstConnectTheFastJobBringsBackTheTunnel() {
        TunnelKeepAlive.pendingRestores.set(0) // no earlier process's restore
        TunnelKeepAlive.restoreInProgress.set(false)
        val app = RuntimeEnvironment.getApplication() as Application
        waitUntil { TunnelKeepAlive.pendingRestores.get() == 0 } // the start's restore found nothing to do
        ShadowVpnService.setPrepareResult(null)
        val service = startVpnService()
        val tunnel = runBlocking { app.tunnelManager.create("home", ConfigParser.parse(TunnelManagerTest.CONFIG.byteInputStream())) }
        runBlocking { tunnel.setStateAsync(Tunnel.State.UP) }
        // A first connect on a fresh install must already have scheduled the fast job.
        assertNotNull(app.getSystemService(JobScheduler::class.java)!!.getPendingJob(FAST_JOB))

        service.destroy()
        // Destroying the service takes the tunnel down, which is the case the job must repair.
        assertEquals(Tunnel.State.DOWN, tunnel.state)
        Robolectric.buildService(XrayBackend.VpnService::class.java).create() // started again for the restore
        // Running the fast job starts the restore asynchronously, so the test waits for UP.
        Robolectric.buildService(TunnelKeepAliveJob::class.java).create().get().onStartJob(fastJob())
        waitUntil { tunnel.state == Tunnel.State.UP }
    }

    /**
     * Only the job id is needed here; every other argument is null, false, zero or empty.
     */
    private fun fastJob() = JobParameters(null, null, FAST_JOB, PersistableBundle(), null, null, 0, false, false, false, null, null, null)

    private companion object {
        // Must equal the id the app schedules its fast job under, because cancel and getPendingJob
        // look the job up by this id.
        const val FAST_JOB = 1262830929
    }
}
