package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' dispatchers under the name the code uses: [b] is the IO dispatcher. */
object ro0 {
    @JvmStatic
    val b: CoroutineDispatcher get() = Dispatchers.IO
}
