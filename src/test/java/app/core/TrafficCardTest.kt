/*
 * Renders the traffic card and its traffic row in a Compose host on a fixed 960x1600 dp screen,
 * then checks them by text and position. The first test gives a connected state and a traffic pair
 * of 1536 bytes and 3 MiB. It checks the shown labels and clicks both buttons to see each callback
 * run once. The second test measures the gap between the two totals and the upload total's font
 * size. It does this once with a default CardSpec, and once with custom spacing and a 30 sp label
 * style, showing that both come from the composition locals.
 */
package app.core

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h1600dp")
class TrafficCardTest {
    /**
     * Gives the packed Color value as a Long, the form the card's colour argument takes.
     */
    private fun c(argb: Long) = Color(argb).value.toLong()

    @Test
    fun cardShowsStatusButtonServerAndTrafficAndRunsItsButtons() {
        var toggles = 0
        var changes = 0
        val host = ComposeHost {
            CompositionLocalProvider(ColorSchemes.schemeCache provides ColorSchemes.LightColorScheme) {
                // Arguments are positional and must follow TrafficCard's parameter order. The
                // pair's first value is the download total: 1536 / 1024 shows as 1,5 КБ and
                // 3·1024·1024 shows as 3,0 МБ, with a comma as the decimal sign.
                TrafficCardKt.TrafficCard(true, true, { Pair(1536L, 3L * 1024 * 1024) }, "Отключиться", listOf("Подключиться", "Отключиться"),
                    ButtonStyle.Connected, "Подключено", c(0xFF3DD68C), false, true, true, { toggles++ }, { changes++ }, Modifier,
                    FocusRequester(), false, "Zallator", "Защищено", false, "Сервер #12345", true, currentComposer, 0)
            }
        }
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Zallator", "Защищено", "Подключено", "Отключиться",
            "Сменить сервер", "Сервер #12345", "1,5 КБ", "3,0 МБ")))
        host.click("Отключиться")
        host.click("Сменить сервер")
        assertEquals(1, toggles)
        assertEquals(1, changes)
    }

    @Test
    fun trafficRowTakesItsStyleAndSpacingFromTheAppLocals() {
        // Set away from the defaults, so any change in the measured gap can only come from the
        // provided spec.
        val dimens = CardSpec().apply { a_3 = 20f; c = 40f }
        fun gapAndSize(spec: CardSpec?): Pair<Float, Float> {
            val host = ComposeHost {
                MaterialTheme(typography = Typography(labelLarge = TextStyle(fontSize = 30.sp))) {
                    CompositionLocalProvider(ColorSchemes.schemeCache provides ColorSchemes.LightColorScheme, LocalDimens.current provides (spec ?: CardSpec())) {
                        TrafficCardKt.TrafficArrows({ Pair(1536L, 3L * 1024 * 1024) }, Modifier, CircleShape, false, currentComposer, 0)
                    }
                }
            }
            val down = host.node("1,5 КБ")
            val up = host.node("3,0 МБ")
            val layouts = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult fills the list with the upload text's layout, which carries the
            // style actually applied.
            up.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
            val density = down.layoutInfo.density.density
            // The gap is the upload total's left edge minus the download total's right edge,
            // divided by density to turn pixels into dp.
            return (up.positionInRoot.x - down.positionInRoot.x - down.size.width) / density to layouts.single().layoutInput.style.fontSize.value
        }
        // Between the totals: the row spacing c, then the upload arrow (18 dp) and half of a_3.
        assertEquals(16f + 18f + 6f, gapAndSize(null).first, 0.5f)
        val (gap, size) = gapAndSize(dimens)
        // With the custom spec the gap is 40 + 18 + 20 / 2 = 68 dp.
        assertEquals(40f + 18f + 10f, gap, 0.5f)
        // The exact 30 sp from labelLarge shows that the totals use the theme's label style.
        assertEquals(30f, size, 0f)
    }
}
