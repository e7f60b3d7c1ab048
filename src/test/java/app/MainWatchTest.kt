/*
 * Checks that a main-thread stall record left in the files directory by another process becomes
 * exactly one non-fatal report at the next start, and that the record is then deleted. The record
 * claims a pid one above the current one together with the current boot count, so it reads as a
 * different process from this boot.
 */
package app

import android.os.Process
import app.core.Diagnostics
import app.core.ServiceProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.zallator.mobile.util.diag.Diag
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainWatchTest {

    @Test
    fun stallLeftByAnEarlierProcessIsReportedOnceAtTheNextStart() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("AppPreferences", 0).edit().putBoolean("ccept_cached", true).commit()
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Counted first so that only reports made by this test are checked.
        val before = crashlytics.a_3.g.nonFatals.size
        val file = File(context.filesDir, MainWatchTask.STALL_FILE)
        // The 7450 and fg lines surface in the message asserted below as "7s+" and as the died_fg
        // prefix.
        file.writeText(
            "${Process.myPid() + 1}:${Diagnostics.readBootCount(context)}\n1700000000000\n7450\nfg\n" +
                "io.zallator.mobile.Application|onCreate|Application.kt|200\n"
        )

        ServiceProvider(16).invoke()
        repeat(3) { Diagnostics.executor.submit {}.get() }
        // The report reaches nonFatals only once this worker has run.
        crashlytics.core.g.worker.drain()

        assertFalse(file.exists())
        val report = crashlytics.a_3.g.nonFatals.drop(before).single().exception
        assertTrue(report is Diag.MainThreadStall)
        assertTrue(report.message!!.startsWith("died_fg: process died while main thread blocked 7s+ at io.zallator.mobile.Application.onCreate"))
        // The same record is not reported twice.
        ServiceProvider(16).invoke()
        assertEquals(before + 1, crashlytics.a_3.g.nonFatals.size)
    }
}
