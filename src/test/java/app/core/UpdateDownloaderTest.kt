/*
 * Drives UpdateDownloader against the in-process backend, using a version 17 offer obtained
 * through the app's real update check. Before downloading, a test may alter the offer's checksum,
 * seed a wrong-size cache file, withhold install permission or make the package missing. It then
 * reads UpdateDownloader.state, the cached file and the next started activity. start resets the
 * update check and allows installs; stop sets the backend version back to zero.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.os.Looper
import io.zallator.mobile.api.models.AppUpdate
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import io.zallator.mobile.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class UpdateDownloaderTest {
    private lateinit var context: Context

    @Before
    fun start() {
        BackendServer.start()
        BackendServer.latestVersionCode = 17
        context = RuntimeEnvironment.getApplication()
        // Comes after the version is set and before any check, so the offer comes from this test's
        // backend and not from a leftover check.
        resetUpdateCheck(context as Application)
        // Installs are allowed by default; one test withdraws the permission to reach
        // PermissionNeeded.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
    }

    @After
    fun stop() {
        BackendServer.latestVersionCode = 0
    }

    /** The app's own update check (StartupJob kind 0) against the backend, and the update it offers. */
    private fun offered(): AppUpdate {
        runBlocking { StartupJob(0, context)() }
        shadowOf(Looper.getMainLooper()).idle()
        return AppUpdateChecker.updateInfo.value!!
    }

    private fun download(update: AppUpdate) = runBlocking {
        // The expected checksum is not passed here, so the refusal test swaps it in
        // AppUpdateChecker.updateInfo instead.
        UpdateDownloader.download(context, update.versionCode, update.apkUrl, update.size)
    }

    @Test
    fun offeredUpdateIsDownloadedCheckedAndHandedToTheInstaller() {
        val update = offered()
        download(update)

        assertEquals(Installing, UpdateDownloader.state.value)
        val cached = UpdateDownloader.findCachedFile(context, 17, update.apkUrl)
        // The cached file holds the whole package, 65536 bytes.
        assertEquals(65536L, cached.length())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The installer gets a content URI with read permission granted, not a plain file path.
        assertEquals("content", intent.data!!.scheme)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun packageWithAnotherChecksumIsRefused() {
        val update = offered()
        // A digest that differs from the package's own makes the check fail after the download.
        AppUpdateChecker.updateInfo.value = update.copy(sha256 = "0".repeat(64))
        download(update)

        assertEquals(DownloadStatus.Failed("Не удалось скачать обновление. Попробуйте ещё раз."), UpdateDownloader.state.value)
        // A package that fails the check is removed, so a later run cannot reuse it.
        assertFalse(UpdateDownloader.findCachedFile(context, 17, update.apkUrl).exists())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun cacheOfTheWrongSizeIsFetchedAgainAndPermissionIsAsked() {
        val update = offered()
        val cached = UpdateDownloader.findCachedFile(context, 17, update.apkUrl)
        cached.parentFile!!.mkdirs()
        // A 10-byte file where the package belongs, like a cut-off earlier download; its size does
        // not match update.size.
        cached.writeBytes(ByteArray(10))
        shadowOf(context.packageManager).setCanRequestPackageInstalls(false)
        download(update)

        // Downloaded again to its full size, then held until the user allows installs.
        assertEquals(65536L, cached.length())
        assertEquals(PermissionNeeded, UpdateDownloader.state.value)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun missingPackageOnTheServerIsReported() {
        val update = offered()
        // Lowering the backend to 16 after it offered 17 leaves no version 17 package on the
        // server.
        BackendServer.latestVersionCode = 16
        // The cache is cleared so the download has to go to the server instead of reusing an
        // earlier file.
        File(context.cacheDir, "updates").deleteRecursively()
        download(update)
        assertEquals(DownloadStatus.Failed("Файл обновления недоступен на сервере."), UpdateDownloader.state.value)
    }
}
