package app.core

import android.content.Context
import android.os.Process
import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.zallator.mobile.util.diag.Diag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {
    private lateinit var context: Context
    private val crashlytics get() = FirebaseCrashlytics.getInstance()

    @Before
    fun start() {
        context = RuntimeEnvironment.getApplication()
        Diagnostics.appContext = context
        VpnIncidentTracker.restoredFlag = null
        // A new process: no launch reason and no started activity yet (earlier tests' apps leave both).
        VpnIncidentTracker.tag = null
        Diagnostics.state = 0
        // The user's consent, which the reports wait for.
        context.getSharedPreferences("AppPreferences", 0).edit().putBoolean("ccept_cached", true).commit()
    }

    /** Runs what the diagnostics executor holds, and what its tasks queue there, then the crash reporter's worker. */
    private fun settle() {
        repeat(3) { Diagnostics.executor.submit {}.get() }
        crashlytics.core.g.worker.drain()
    }

    private fun sent() = crashlytics.a_3.g.nonFatals

    @Test
    fun incidentIsReportedOnceWhenTheVpnComesBack() {
        val before = sent().size
        val now = SystemClock.elapsedRealtime()
        // The previous process died with the VPN up; the start check opened this incident.
        VpnIncidentTracker.openIncident(context, IncidentCause.CRASH, now - 90_000, 0, -1, "exitinfo", "", Process.myPid() + 1, mapOf("inc_reason" to "4"))
        VpnStateReporter(true, now, 0, System.currentTimeMillis()).invoke()
        settle()

        val reports = sent().drop(before)
        assertEquals(1, reports.size)
        assertTrue(reports[0].exception is Diag.VpnDown)
        assertTrue(reports[0].exception.message!!.startsWith("CRASH: down "))
        assertTrue(reports[0].exception.message!!.contains("restored_by=other"))
        assertEquals("4", (crashlytics.core.reporter.storage.writer as ReportWriter).keys["inc_reason"])
        assertFalse(context.getSharedPreferences("diag_vpn", 0).contains("inc_start"))

        // Down and up again without an open incident: nothing more goes out.
        VpnStateReporter(false, now + 1000, 0, System.currentTimeMillis()).invoke()
        VpnStateReporter(true, now + 2000, 0, System.currentTimeMillis()).invoke()
        settle()
        assertEquals(before + 1, sent().size)
    }

    /** The process start's check (Application posts TaskDispatcher 27): the previous process died with the VPN up. */
    @Test
    fun theStartCheckOpensAnIncidentForAProcessThatDiedWithTheVpnUp() {
        val checked = VpnIncidentTracker.checkedOnce
        VpnIncidentTracker.checkedOnce = true // no follow-up report 30 s later in this test process
        context.getSharedPreferences("tunnel_manager", 0).edit().putStringSet("running_tunnels", setOf("main")).commit()
        val diag = context.getSharedPreferences("diag_vpn", 0)
        android.provider.Settings.Global.putInt(context.contentResolver, "boot_count", 5)
        // Left up on the boot before: a reboot ended it.
        diag.edit().putBoolean("up", true).putInt("up_pid", Process.myPid() + 1).putInt("boot", 4).commit()
        TaskDispatcher(27).invoke()
        assertEquals("REBOOT", diag.getString("inc_cause", null))
        assertFalse(diag.getBoolean("up", true))
        assertEquals(16, diag.getInt("vc", 0))

        // Left up on this boot by another version, with no exit record: an update, its time inferred.
        diag.edit().clear().putBoolean("up", true).putInt("up_pid", Process.myPid() + 1).putInt("boot", 5).putInt("vc", 15).commit()
        TaskDispatcher(27).invoke()
        assertEquals("UPDATE", diag.getString("inc_cause", null))
        assertEquals("inferred", diag.getString("inc_src", null))
        assertEquals("30", diag.getString("inc_down_precision_s", null))

        // An incident already open is left as it is.
        diag.edit().putBoolean("up", true).putString("inc_cause", "CRASH").commit()
        TaskDispatcher(27).invoke()
        assertEquals("CRASH", diag.getString("inc_cause", null))
        VpnIncidentTracker.checkedOnce = checked
    }

    @Test
    fun shortOutageOfAPlainCauseIsOnlyCounted() {
        val before = sent().size
        val now = SystemClock.elapsedRealtime()
        VpnIncidentTracker.openIncident(context, IncidentCause.KILLED, now - 10_000, 0, -1, "inferred", "", Process.myPid(), emptyMap())
        VpnStateReporter(true, now, 0, System.currentTimeMillis()).invoke()
        settle()
        assertEquals(before, sent().size)
        assertEquals(1, context.getSharedPreferences("diag", 0).all.size - 2)
    }

    @Test
    fun repeatsMergeAndCapsLimitReports() {
        val before = sent().size
        Diagnostics.reportException(ExceptionKind.ConnectFailed, "timeout", "engine=go ui=bg", emptyMap<String, String>(), null)
        Diagnostics.reportException(ExceptionKind.ConnectFailed, "timeout", "engine=go ui=bg", emptyMap<String, String>(), null)
        settle()
        // The repeat within 30 minutes is merged into the first.
        assertEquals(before + 1, sent().size)
        for (code in listOf("a", "b", "c", "d")) {
            Diagnostics.reportException(ExceptionKind.VpnNoTraffic, code, "x", emptyMap<String, String>(), null)
        }
        settle()
        // Three per session: two more go out, the rest are suppressed.
        assertEquals(before + 3, sent().size)
        assertTrue(crashlytics.log.any { it.startsWith("suppressed VpnNoTraffic:c") })

        // Without the consent nothing is sent.
        context.getSharedPreferences("AppPreferences", 0).edit().clear().commit()
        Diagnostics.sessionCount = 0
        Diagnostics.reportException(ExceptionKind.VpnDown, "e", "x", emptyMap<String, String>(), null)
        settle()
        assertEquals(before + 3, sent().size)
    }

    @Test
    fun failureReasonsAreClassified() {
        val before = sent().size
        // Server-side and timeout failures are reported, others only counted.
        Analytics.reportIncident("HTTP 503")
        Analytics.reportIncident("http 404")
        settle()
        val reports = sent().drop(before)
        assertEquals(1, reports.size)
        assertTrue(reports[0].exception is Diag.ConnectFailed)
        assertEquals("http_503: engine=- ui=bg", reports[0].exception.message)
        assertEquals(1, context.getSharedPreferences("diag", 0).all.count { it.key.endsWith("cf_http_404") })

        assertEquals("dns_fail", Analytics.classifyError("Unable to resolve host \"x\""))
        assertEquals("timeout", Analytics.classifyError("timeout"))
        assertEquals("tls_fail", Analytics.classifyError("SSLHandshakeException: trust anchor"))
        assertEquals("conn_reset", Analytics.classifyError("Connection reset"))
        assertEquals("other", Analytics.classifyError("boom"))
        assertEquals("unknown", Analytics.classifyError(null))
    }
}
