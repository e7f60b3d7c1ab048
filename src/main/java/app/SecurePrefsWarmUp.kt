package app

import android.content.Context
import android.content.SharedPreferences
import app.core.ActionLambda

/**
 * Start-up warm-ups run on their own threads, one per kind. 16: opens the secure preferences store
 * [name] and reads it in, so the first reader on the main thread finds it loaded.
 */
class SecurePrefsWarmUp(private val context: Context, private val kind: Int, private val name: String) : Runnable {

    override fun run() {
        when (kind) {
            16 -> runCatching { (ActionLambda(context, 2, name).invoke() as SharedPreferences).all }
        }
    }
}
