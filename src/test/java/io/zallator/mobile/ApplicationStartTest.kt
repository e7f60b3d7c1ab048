/*
 * Checks the application's onCreate in the main process and in a secondary one. In the main
 * process, onCreate must register the application, build its component and hand its backend to the
 * tunnel manager. With lazy loading, files written beforehand show that start-up lists saved
 * tunnels and applies a stored dark theme. In a process with a :watch suffix, onCreate stops
 * early: the main application stays registered and the tunnel manager is never set.
 */
package io.zallator.mobile

import androidx.appcompat.app.AppCompatDelegate
import app.AppGlobals
import app.core.ApplicationComponent
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplication

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    /** The app's data directory, known before Robolectric creates the (lazy) application. */
    private fun dataDir(): File =
        RuntimeEnvironment.getTempDirectory().createIfNotExists("io.zallator.mobile-dataDir").toFile()

    /**
     * Under lazy loading, the first call here is what creates the application, so seed files must
     * be written before it.
     */
    private fun started(): Application = RuntimeEnvironment.getApplication() as Application

    @Test
    fun onCreateRunsToTheEnd() {
        val app = started()
        assertSame(app, Application.get())
        assertTrue(app.generatedComponent() is ApplicationComponent)
        // The last line hands the chosen backend to the tunnel manager.
        val backend = runBlocking { withTimeout(20_000) { app.tunnelManager.backendHolder.await() } }
        assertSame(backend, app.backend)
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun savedTunnelIsListedAfterStart() {
        // The listed name is the file name without .conf, so home.conf is listed as home.
        File(dataDir(), "files").apply { mkdirs() }.resolve("home.conf")
            .writeText("[Interface]\nPrivateKey = yAup8SN+mJEFao15oed8vzBId+xv2aVTQvLJtJ7mBbs=\n")
        val tunnels = runBlocking { withTimeout(20_000) { started().tunnelManager.getTunnels() } }
        assertEquals(listOf("home"), tunnels.map { it.name })
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun darkThemeModeGivesNightMode() {
        // The preferences file is named after the activity class, and theme_mode is read from it
        // at start.
        File(dataDir(), "shared_prefs").apply { mkdirs() }.resolve("io.zallator.mobile.activity.MainActivity.xml")
            .writeText("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n<string name=\"theme_mode\">dark</string>\n</map>\n")
        started()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun secondaryProcessStopsAfterTheCheck() {
        val main = started()
        ShadowApplication.setProcessName("io.zallator.mobile:watch")
        // A second Application is attached to the first's base context, so its onCreate runs as it
        // would in the :watch process.
        val other = Application()
        Shadow.extract<ShadowApplication>(other).callAttach(main.baseContext)
        other.onCreate()
        assertSame(main, AppGlobals.application)
        try {
            // tunnelManager is lateinit, so reading it throws when onCreate stopped before setting
            // it.
            other.tunnelManager
            fail("tunnel manager made in a secondary process")
        } catch (expected: UninitializedPropertyAccessException) {
        }
    }
}
