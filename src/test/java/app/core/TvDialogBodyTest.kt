package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h1600dp")
class TvDialogBodyTest {
    private fun c(argb: Long) = Color(argb).value.toLong()

    private fun colors() = AppColorScheme(
        c(0xFF0E1013), c(0xFF171A20), c(0xFF1E222A), c(0xFF2B303A), c(0xFF373C46), c(0xFF4A515E), c(0xFFF1F3F5), c(0xFFBAC1CB),
        c(0xFF949CA8), c(0xFFF9D32D), c(0xFFF9D32D), c(0xFFFFE066), c(0xFFD1AE17), c(0xFF14161A), c(0xFF3DD68C), c(0xFF5AAEFF),
        c(0xFFFF3B30), c(0xFFFFB454), c(0xFF4CAF50), c(0xFF43A047), c(0xFFFFFFFF), c(0xFFB8782C), c(0xFF4A9B5E), c(0xFFFFFFFF),
        c(0xFFF9D32D), c(0xFF14161A), c(0xFF2F343E), c(0xE60A0B0E), true
    )

    private fun show(withInput: Boolean, hasCancel: Boolean, onMain: () -> Unit, onCancel: () -> Unit) = ComposeHost {
        val body = TvDialogBody(CardSpec(), rememberScrollState(), true, null, withInput, colors(), "Удалить ключ?",
            "Ключ нельзя будет вернуть", FocusRequester(), "Удалить", VoidAction { onMain(); Unit }, hasCancel, null,
            FocusRequester(), VoidAction { onCancel(); Unit })
        @Suppress("UNCHECKED_CAST")
        val content = body as (ColumnScope, Composer, Int) -> Any?
        CompositionLocalProvider(ColorSchemes.schemeCache provides colors()) {
            Column { content(this, currentComposer, 0) }
        }
    }

    @Test
    fun dialogShowsItsTextsAndRunsItsButtons() {
        var main = 0
        var cancel = 0
        val host = show(false, true, { main++ }, { cancel++ })
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Удалить ключ?", "Ключ нельзя будет вернуть", "Удалить", "Отмена")))
        host.click("Удалить")
        host.click("Отмена")
        assertEquals(1, main)
        assertEquals(1, cancel)
    }

    @Test
    fun withoutCancelOnlyTheMainActionShows() {
        val host = show(true, false, {}, {})
        assertTrue(host.texts().toString(), "Удалить" in host.texts() && "Отмена" !in host.texts())
    }
}
