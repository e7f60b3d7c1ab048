package app.core

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.zallator.mobile.api.models.InfoAlert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h1600dp")
class AlertViewTest {
    private fun c(argb: Long) = Color(argb).value.toLong()

    private fun colors() = AppColorScheme(
        c(0xFF0E1013), c(0xFF171A20), c(0xFF1E222A), c(0xFF2B303A), c(0xFF373C46), c(0xFF4A515E), c(0xFFF1F3F5), c(0xFFBAC1CB),
        c(0xFF949CA8), c(0xFFF9D32D), c(0xFFF9D32D), c(0xFFFFE066), c(0xFFD1AE17), c(0xFF14161A), c(0xFF3DD68C), c(0xFF5AAEFF),
        c(0xFFFF3B30), c(0xFFFFB454), c(0xFF4CAF50), c(0xFF43A047), c(0xFFFFFFFF), c(0xFFB8782C), c(0xFF4A9B5E), c(0xFFFFFFFF),
        c(0xFFF9D32D), c(0xFF14161A), c(0xFF2F343E), c(0xE60A0B0E), true
    )

    private fun show(alert: InfoAlert, onAction: () -> Unit, onDismiss: () -> Unit) = ComposeHost {
        CompositionLocalProvider(ColorSchemes.schemeCache provides colors()) {
            AlertView.AlertBanner(alert, onAction, onDismiss, {}, Modifier, currentComposer, 0)
        }
    }

    @Test
    fun bannerShowsTheAlertAndRunsItsButtons() {
        var actions = 0
        var dismissals = 0
        val alert = InfoAlert(type = "warning", title = "Нет соединения", description = "Проверьте сеть",
            button = "Повторить", function = "retry", icon = "wifi_off", bgColor = "#FF3B30")
        val host = show(alert, { actions++ }, { dismissals++ })
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Нет соединения", "Проверьте сеть", "Повторить")))
        host.click("Повторить")
        host.click("Закрыть")
        assertEquals(1, actions)
        assertEquals(1, dismissals)
    }

    @Test
    fun compactAlertWithALinkIsOneClickableCard() {
        var actions = 0
        val alert = InfoAlert(title = "Скидка 20%", description = "Только сегодня", button = "Открыть", link = "https://x.example",
            compact = true, dismissible = false, icon = "gift")
        val host = show(alert, { actions++ }, {})
        assertTrue(host.texts().toString(), "Скидка 20%" in host.texts() && "Открыть" !in host.texts() && "Только сегодня" !in host.texts())
        host.click("Скидка 20%")
        assertEquals(1, actions)
    }
}
