/*
 * Composes single alert banners with the light colour scheme and checks which texts each kind
 * shows and which callback each click reaches. A full banner keeps its title, description, action
 * button and close button. A compact one with a link shows only its title and acts as one
 * clickable card.
 */
package app.core

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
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
    private fun show(alert: InfoAlert, onAction: () -> Unit, onDismiss: () -> Unit) = ComposeHost {
        CompositionLocalProvider(ColorSchemes.schemeCache provides ColorSchemes.LightColorScheme) {
            // The unnamed {} argument stands after onDismiss and is left empty in every test.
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
        // The close control comes from the banner itself, not from the alert data, and must reach
        // only onDismiss.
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
        // The button and description texts are absent even though the alert sets them.
        assertTrue(host.texts().toString(), "Скидка 20%" in host.texts() && "Открыть" !in host.texts() && "Только сегодня" !in host.texts())
        host.click("Скидка 20%")
        assertEquals(1, actions)
    }
}
