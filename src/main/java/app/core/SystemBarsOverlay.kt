package app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * The system bars over a screen drawn in the given mode: light bar icons on a [dark] screen, dark
 * ones on a light screen, and a black scrim of [scrimAlpha] (0: none) under the status bar.
 */
@Composable
fun SystemBarsOverlay(dark: Boolean, scrimAlpha: Float) {
    val window = LocalContext.current.activity()?.window
    val view = LocalView.current
    SideEffect {
        if (window != null) WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !dark
    }
    Box(Modifier.fillMaxWidth().windowInsetsTopHeight(WindowInsets.statusBars).background(Color.Black.copy(alpha = scrimAlpha)))
}

private tailrec fun Context.activity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.activity()
    else -> null
}
