/*
 * Runs the launch version check against the local backend and checks the dialog it offers for each
 * update type, its throttling and its retry limit. The checker is an object whose last-check time
 * and context outlive each test, so forgetLastCheck resets them by reflection before any check
 * that must reach the server. check then drives the main looper until the checker reports it is
 * idle.
 */
package app.core

import android.content.Context
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class AppVersionCheckerTest {
    private lateinit var context: Context

    @Before
    fun start() {
        BackendServer.start()
        context = RuntimeEnvironment.getApplication()
        forgetLastCheck()
    }

    @After
    fun stop() {
        // Cleared so that the type set by one test does not leak into the next.
        BackendServer.legacyUpdateType = null
    }

    /** As if the last check were more than a minute ago (and, for a new test, the process new). */
    private fun forgetLastCheck() {
        AppVersionChecker::class.java.getDeclaredField("lastCheckMillis").apply { isAccessible = true }.setLong(AppVersionChecker, 0L)
        AppVersionChecker::class.java.getDeclaredField("appContext").apply { isAccessible = true }.set(AppVersionChecker, null)
    }

    /** Lets the check (and its retries, 3 s apart) run to its end on the main thread. */
    private fun check() {
        AppVersionChecker.checkOnLaunch(context)
        val main = shadowOf(Looper.getMainLooper())
        // This is a real-time bound of 20 s, while the looper's own clock moves 1 s per round. The
        // 20 ms sleep gives the server's answer time to arrive.
        val deadline = System.nanoTime() + 20_000_000_000L
        do {
            main.idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        } while (AppVersionChecker.isChecking && System.nanoTime() < deadline)
        // Runs anything the checker posted as it finished.
        main.idle()
    }

    @Test
    fun updateTypeGivesItsDialogAndChecksAreThrottled() {
        BackendServer.legacyUpdateType = "alert"
        check()
        val forced = AppVersionChecker.updateInfo.value!!
        assertTrue(forced.isForced)
        assertNull(forced.laterButton)
        assertEquals("Требуется обновление", forced.title)
        assertTrue(forced.updateLink.endsWith("/site/update"))
        assertEquals(true, AppVersionChecker.visibility.value)
        // Its banner's button (TvActionRunnable 22), with no package on offer, opens the update link.
        resetUpdateCheck(context as io.zallator.mobile.Application)
        AppState.openScreen(context, "screen")
        assertEquals(forced.updateLink, shadowOf(context as android.app.Application).nextStartedActivity.dataString)

        // Within a minute of the last check nothing is asked.
        BackendServer.legacyUpdateType = "default"
        check()
        // Still forced, which shows the second check never reached the server.
        assertTrue(AppVersionChecker.updateInfo.value!!.isForced)

        forgetLastCheck()
        check()
        val soft = AppVersionChecker.updateInfo.value!!
        assertFalse(soft.isForced)
        assertEquals("Позже", soft.laterButton)
    }

    @Test
    fun normalUpdateShowsAtMostOnceIn48Hours() {
        BackendServer.legacyUpdateType = "normal"
        check()
        assertEquals(true, AppVersionChecker.visibility.value)
        assertEquals("Доступно обновление", AppVersionChecker.updateInfo.value!!.title)
        AppVersionChecker.dismissUpdate()
        assertEquals(false, AppVersionChecker.visibility.value)

        val prefs = context.getSharedPreferences("app_version_checker", 0)
        // Dismissing a normal update stores its time here, and the next check compares it against
        // 48 hours.
        assertTrue(prefs.getLong("last_normal_update_shown", 0L) > 0L)
        forgetLastCheck()
        check()
        // Hidden although the server still sends normal, because the dismissal was moments ago.
        assertEquals(false, AppVersionChecker.visibility.value)

        // 49 hours after the dismissal it shows again.
        prefs.edit().putLong("last_normal_update_shown", System.currentTimeMillis() - 49 * 3_600_000L).commit()
        forgetLastCheck()
        check()
        assertEquals(true, AppVersionChecker.visibility.value)
        AppVersionChecker.dismissUpdate()
    }

    @Test
    fun failedCheckIsRetriedThreeTimesThenGivesUp() {
        BackendServer.legacyUpdateType = "alert"
        // Four failures cover the first try and its three retries, so no try gets an answer.
        repeat(4) { BackendServer.fail("check_version", 503) }
        // Clears any visibility an earlier test left, so the false below comes from this check.
        AppVersionChecker.dismissUpdate()
        check()
        assertFalse(AppVersionChecker.isChecking)
        assertEquals(false, AppVersionChecker.visibility.value)
    }
}
