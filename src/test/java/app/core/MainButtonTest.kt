package app.core

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import io.zallator.mobile.api.models.TvButton
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainButtonTest {
    /**
     * The home screen's main button takes presses 700 ms apart; a new button style (the screen's
     * effect, TvCoroutine kind 1) lets the next press through at once.
     */
    @Test
    fun pressesAre700MsApartUntilTheButtonsStyleChanges() = runBlocking {
        var opened = 0
        val style = CommandTarget(0L)
        val press = TvAutoconnectAction(
            false, TvButton(action = "payment"), { opened++ }, RuntimeEnvironment.getApplication(), false, null, style,
            mutableStateOf<Any?>(null),
        )
        // Robolectric's clock starts near zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        press.invoke()
        press.invoke()
        assertEquals(1, opened)

        @Suppress("UNCHECKED_CAST")
        (TvCoroutine(style, null, 1) as suspend CoroutineScope.() -> Unit).invoke(this)
        press.invoke()
        assertEquals(2, opened)
    }
}
