package app.core

import androidx.compose.runtime.Composable
import androidx.tv.material3.Border
import androidx.tv.material3.ButtonBorder
import androidx.tv.material3.ButtonDefaults

/** tv-material ButtonDefaults.border under the name some screens call it by. */
object TvButtonBorders {
    @JvmStatic
    @Composable
    fun border(border: Border, focusedBorder: Border): ButtonBorder = ButtonDefaults.border(border, focusedBorder)
}
