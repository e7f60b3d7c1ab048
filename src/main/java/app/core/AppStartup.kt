package app.core

import android.content.Context

/**
 * Keeps the application context for the API layer. ApiClient initializes it before it builds its
 * HTTP client; only the first call stores a context.
 */
object AppStartup {
    @Volatile
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        if (this.context == null) {
            synchronized(this) {
                if (this.context == null) this.context = context.applicationContext ?: context
            }
        }
    }
}
