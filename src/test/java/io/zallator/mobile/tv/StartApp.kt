package io.zallator.mobile.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import io.zallator.mobile.backend.XrayBackend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendServer

/**
 * The start command (README): the backend replacement, then Application (Robolectric starts it
 * from the manifest), then the launcher, TvMainActivity, on a 1080p TV screen with a remote. It prints the texts on
 * the screen and saves what it shows as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class StartApp {
    @Test
    fun start() {
        println("backend replacement: " + BackendServer.start())
        Robolectric.buildService(XrayBackend.VpnService::class.java).create()
        val app = RuntimeEnvironment.getApplication()
        val controller = launchOnTv(app)
        val screen = Screen(controller.get())
        val texts = screen.waitUntil { "Нет активной подписки" in it }
        println("screen texts:")
        texts.forEach { println("  $it") }
        val view = controller.get().window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file (${view.width}x${view.height})")
    }
}
