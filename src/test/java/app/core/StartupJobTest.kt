/*
 * Checks the start-up update check end to end against the in-process backend. With the backend at
 * version 17, StartupJob kind 0 publishes an offer with id v17. Once that id is stored as
 * dismissed, a second run publishes nothing. resetUpdateCheck runs first so that the application's
 * own check, earlier clients and stale LiveData posts cannot leak into this test.
 */
package app.core

import android.content.Context
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import io.zallator.mobile.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class StartupJobTest {

    @Test
    fun updateCheckOffersANewerVersionUntilItIsDismissed() {
        val context = RuntimeEnvironment.getApplication()
        BackendServer.start()
        BackendServer.latestVersionCode = 17
        resetUpdateCheck(context as Application)
        try {
            runBlocking { StartupJob(0, context)() }
            // Idled so that any main-thread post of the result lands before updateInfo is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("v17", AppUpdateChecker.updateInfo.value?.updateId)
            assertFalse(AppUpdateChecker.isChecking)

            context.getSharedPreferences("app_update_manager", Context.MODE_PRIVATE).edit()
                .putString("dismissed_update_id", "v17").commit()
            runBlocking { StartupJob(0, context)() }
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(AppUpdateChecker.updateInfo.value)
        } finally {
            // Put back in finally, so later tests see the default version even when an assertion
            // fails.
            BackendServer.latestVersionCode = 0
        }
    }
}
