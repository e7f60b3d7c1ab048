/*
 * Composes two QrDialogContent overloads in a ComposeHost and checks what they show. Each overload
 * returns a composable body. The test casts it to its function type with the Composer and an Int
 * and calls it inside a Column or a BoxWithConstraints. The first test checks the fallback hints
 * and the close action. The second checks whether the link and the amount share a row at a given
 * width.
 */
package app.core

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h1600dp")
class QrDialogContentTest {
    @Test
    fun qrDialogShowsItsHintsAndTheCodeAndCloses() {
        var closed = 0
        // A plain Text marks where the code is drawn, so it can be found by the text "QR".
        val qr: @Composable () -> Unit = { Text("QR") }
        val host = ComposeHost {
            // The close counter goes in through VoidAction, so the click below can be counted.
            val body = QrDialogContent(CardSpec(), qr as (Composer, Int) -> Any?, null, ColorSchemes.LightColorScheme, FocusRequester(),
                VoidAction { closed++; Unit }, "  ")
            @Suppress("UNCHECKED_CAST")
            val content = body as (ColumnScope, Composer, Int) -> Any?
            Column { content(this, currentComposer, 0) }
        }
        // Blank or missing texts fall back to the fixed hints.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Отсканируйте QR-код телефоном", "QR",
            "Ссылка откроется на телефоне", "Закрыть")))
        host.click("Закрыть")
        // One click on Закрыть runs the close action exactly once.
        assertEquals(1, closed)
    }

    @Test
    fun linkAndQrCaptionsShareALineOnlyWhenTheyFit() {
        // Each call builds a new host whose box is the given number of dp wide, so the body's
        // constraints set the room for the captions.
        fun show(width: Int) = ComposeHost {
            val body = QrDialogContent("pay.example/abc", "Сумма: 299 ₽", TextStyle(fontSize = 14.sp), TextStyle(fontSize = 14.sp),
                CardSpec(), rememberTextMeasurer(), ColorSchemes.LightColorScheme)
            @Suppress("UNCHECKED_CAST")
            val content = body as (BoxWithConstraintsScope, Composer, Int) -> Any?
            BoxWithConstraints(Modifier.width(width.dp)) { content(this, currentComposer, 0) }
        }
        // Rows are compared by the y of each text's node in the root.
        fun top(host: ComposeHost, text: String) = host.node(text).positionInRoot.y
        val wide = show(900)
        // At 900 dp both captions fit on one row, so their tops match within half a pixel.
        assertEquals(top(wide, "pay.example/abc"), top(wide, "Сумма: 299 ₽"), 0.5f)
        val narrow = show(8)
        // At 8 dp they cannot sit side by side, so the second caption moves to a row of its own.
        assertNotEquals(top(narrow, "pay.example/abc"), top(narrow, "Сумма: 299 ₽"), 0.5f)
    }
}
