package app.core

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** Shapes of the home screen: a() is the pill shape of its chips and buttons. */
object xt2 {
    @JvmStatic
    fun a(): Shape = CircleShape
}
