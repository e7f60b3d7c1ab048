package app.core

import androidx.tv.material3.Border

/** tv-material Border's values under the name some screens read them by. */
object zu {
    @JvmField
    val d: Border = Border.None
}
