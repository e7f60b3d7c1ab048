package app.core

import kotlinx.coroutines.delay

/** Kotlin library calls under the name app.core code uses for them (R8 merged them into one class). */
object CollectionConverter {
    /** kotlinx.coroutines' delay. */
    @JvmStatic
    suspend fun pause(millis: Long) = delay(millis)
}
