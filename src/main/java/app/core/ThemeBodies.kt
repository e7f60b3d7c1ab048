package app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/** What ThemedContainer's lambdas show. */
object ThemeBodies {
    /**
     * ThemeContent: the screen with the app's colour scheme (ColorSchemes.schemeCache), dimensions and
     * text scale provided; with statusBar, the window's status bar takes the scheme's background.
     */
    @JvmStatic
    @Composable
    fun themeContent(d: ThemeContent) {
        if (d.statusBar) {
            val activity = LocalContext.current.activity()
            val background = Color(d.scheme.background.toULong()).toArgb()
            SideEffect { activity?.window?.statusBarColor = background }
        }
        // Text follows the system's font scale unless the TV config says otherwise (FontScaleState).
        FontScaleState.load(LocalContext.current)
        val density = LocalDensity.current
        val textDensity = if (FontScaleState.state.value) density else Density(density.density, 1f)
        CompositionLocalProvider(ColorSchemes.schemeCache provides d.scheme as AppColorScheme, LocalDimens.current provides CardSpec(),
            LocalDensity provides textDensity) {
            d.content.invoke(currentComposer, 0)
        }
    }

    private tailrec fun Context.activity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.activity()
        else -> null
    }
}
