package app.core

import kotlinx.coroutines.delay

/** Kotlin library calls under the name app.core code uses for them (R8 merged them into one class). */
object CollectionConverter {
    /** kotlinx.coroutines' delay. */
    @JvmStatic
    suspend fun pause(millis: Long) = delay(millis)

    @JvmStatic
    fun asList(items: Array<*>): List<*> = items.asList()

    @JvmStatic
    fun singletonList(item: Any?): List<*> = listOf(item)

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
