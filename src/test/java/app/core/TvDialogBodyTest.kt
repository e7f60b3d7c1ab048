/*
 * Renders TvDialogBody inside a Column with the light colour scheme and checks its title, message
 * and buttons. TvDialogBody returns composable content instead of drawing it, so show casts the
 * result to a function of ColumnScope, Composer and a flags int, then calls it. The two tests
 * cover the dialog with and without a cancel button.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusRequester
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h1600dp")
class TvDialogBodyTest {
    /**
     * withInput and hasCancel fill the body's fifth and twelfth arguments. Each action is wrapped
     * in VoidAction so that every click bumps its counter.
     */
    private fun show(withInput: Boolean, hasCancel: Boolean, onMain: () -> Unit, onCancel: () -> Unit) = ComposeHost {
        val body = TvDialogBody(CardSpec(), rememberScrollState(), true, null, withInput, ColorSchemes.LightColorScheme, "Удалить ключ?",
            "Ключ нельзя будет вернуть", FocusRequester(), "Удалить", VoidAction { onMain(); Unit }, hasCancel, null,
            FocusRequester(), VoidAction { onCancel(); Unit })
        // The cast is unchecked and holds only while the content's shape is a ColumnScope
        // receiver, a composer and change flags.
        @Suppress("UNCHECKED_CAST")
        val content = body as (ColumnScope, Composer, Int) -> Any?
        CompositionLocalProvider(ColorSchemes.schemeCache provides ColorSchemes.LightColorScheme) {
            Column { content(this, currentComposer, 0) }
        }
    }

    @Test
    fun dialogShowsItsTextsAndRunsItsButtons() {
        var main = 0
        var cancel = 0
        val host = show(false, true, { main++ }, { cancel++ })
        // No cancel label is passed in, so the cancel text must come from the body itself.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Удалить ключ?", "Ключ нельзя будет вернуть", "Удалить", "Отмена")))
        host.click("Удалить")
        host.click("Отмена")
        assertEquals(1, main)
        assertEquals(1, cancel)
    }

    @Test
    fun withoutCancelOnlyTheMainActionShows() {
        val host = show(true, false, {}, {})
        // withInput is true here, so this covers a dialog that has an input but no cancel button.
        assertTrue(host.texts().toString(), "Удалить" in host.texts() && "Отмена" !in host.texts())
    }
}
