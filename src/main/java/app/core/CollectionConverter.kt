package app.core

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.delay

/** Kotlin library calls under the name app.core code uses for them (R8 merged them into one class). */
object CollectionConverter {
    /** A view model made by its no-argument constructor, as the library's NewInstanceFactory makes it. */
    @JvmStatic
    fun <T : ViewModel> createInstance(modelClass: Class<T>): T = ViewModelProvider.NewInstanceFactory.instance.create(modelClass)

    /** A border of width dp in a packed colour: the paywall cards' outlines. */
    @JvmStatic
    fun border(width: Float, color: Long): StrokeSpec = MiscUtils.stroke(width, color)

    /** The tab rail's border: [width] dp in a solid [color]. */
    @JvmStatic
    fun borderStroke(width: Int, color: Long): Border = Border(width.toFloat(), androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(color.toULong())))

    /** kotlinx.coroutines' delay. */
    /** A number as the engine writes it ("1700000000"), or null when it is none. */
    @JvmStatic
    fun parse(text: String): Long? = text.trim().toLongOrNull()

    @JvmStatic
    suspend fun pause(millis: Long) = delay(millis)

    /** The icon of a payment method without its own logo (a card payment). */
    @JvmStatic
    fun getDefaultIcon(): ImageVector = Icons.Filled.ShoppingCart

    /**
     * An image of [painter] on [modifier], described by [contentDescription], tinted by [tint] unless
     * unspecified (logos keep their colours); [rotation] is 0 at every caller.
     */
    @JvmStatic
    @Composable
    fun image(painter: Painter, modifier: Modifier, contentDescription: String? = null, tint: Long = Color.Unspecified.value.toLong(),
              rotation: Float = 0f) {
        val color = Color(tint.toULong())
        Image(painter, contentDescription, modifier.rotate(rotation),
            colorFilter = if (color == Color.Unspecified) null else ColorFilter.tint(color))
    }

    @JvmStatic
    fun asList(items: Array<*>): List<*> = items.asList()

    @JvmStatic
    fun listOf(items: Array<*>): List<*> = items.asList()

    @JvmStatic
    fun singletonList(item: Any?): List<*> = listOf(item)

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
