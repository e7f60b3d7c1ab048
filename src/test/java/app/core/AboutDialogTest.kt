/*
 * Renders the about dialog body in a host activity and checks its texts, its close button, the
 * credits switch and its spacing. Each test builds a fresh host through show, which supplies the
 * theme and font scale that the dialog reads from the composition. The dialog gets a counter or an
 * empty lambda as its close action.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h1600dp")
class AboutDialogTest {
    private fun show(showCredits: Boolean, fontScale: Float = 1f, onClose: () -> Unit): ComposeHost {
        val body = AboutDialog(CardSpec(), RectangleShape, FocusRequester(), onClose, ColorSchemes.LightColorScheme, showCredits)
        // The dialog value is a composable lambda of a ColumnScope, the composer and a changed
        // mask. The cast lets the test call it inside its own Column, with 0 as the mask.
        @Suppress("UNCHECKED_CAST")
        val content = body as (ColumnScope, Composer, Int) -> Any?
        return ComposeHost {
            // The theme the app's root gives (ThemedContainer): its text styles reach the screens as LocalAppTheme.
            MaterialTheme(typography = Typography(titleLarge = TextStyle(fontSize = 40.sp))) {
                // Keeps the device density but replaces the font scale, so show(false, 1.2f) tests
                // large fonts without a different screen.
                CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, fontScale)) {
                    Column { content(this, currentComposer, 0) }
                }
            }
        }
    }

    @Test
    fun aboutDialogShowsTheAppAndClosesOnItsButton() {
        var closed = 0
        val host = show(false) { closed++ }
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("О приложении", "Zallator VPN", "Версия 3.6.0 (16)",
            "Просто. Быстро. Удобно.", "Закрыть")))
        assertTrue(texts.toString(), texts.none { it.startsWith("License") })
        host.click("Закрыть")
        assertEquals(1, closed)
    }

    @Test
    fun aboutDialogTakesItsStylesFromTheThemeAndTightensForLargeFonts() {
        val host = show(false) {}
        val title = host.node("О приложении").config[SemanticsActions.GetTextLayoutResult].action!!
        val layouts = mutableListOf<TextLayoutResult>()
        title(layouts)
        // The 40 sp is the theme's titleLarge set in show, not a size the dialog sets for itself.
        assertEquals(40f, layouts.single().layoutInput.style.fontSize.value, 0f)
        // Between the app name and the version lies the column spacing: dimens.spacingLarge at a normal
        // font scale, the compact spacing above 1.05.
        fun gap(h: ComposeHost) = with(h) {
            val name = node("Zallator VPN")
            node("Версия 3.6.0 (16)").positionInRoot.y - name.positionInRoot.y - name.size.height
        }
        // The spacing constants are in dp, so multiplying them by the density lets them be
        // compared with the pixel gap, within half a pixel.
        val density = host.node("Zallator VPN").layoutInfo.density.density
        assertEquals(CardSpec().spacingLarge * density, gap(host), 0.5f)
        // A font scale of 1.2 lies above the 1.05 threshold, so the compact spacing applies.
        assertEquals(AboutAssets.compactSpacing * density, gap(show(false, 1.2f) {}), 0.5f)
    }

    @Test
    fun creditsReplaceTheSloganAndDescription() {
        val texts = show(true) {}.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Sample Works Ltd", "License Number 00000")))
        assertTrue(texts.toString(), texts.none { it.startsWith("Просто") || it.startsWith("Максимальная") })
    }
}
