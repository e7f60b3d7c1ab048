package app.core

import android.content.Context
import android.content.SharedPreferences
import app.SecurePrefsWarmUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The secure preferences opener the start-up warm-up runs (ActionLambda kind 2). */
@RunWith(RobolectricTestRunner::class)
class SecurePrefsTest {

    @Test
    fun warmUpOpensTheStoreAndKeepsItsValues() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("sweep_secure_prefs", Context.MODE_PRIVATE).edit().putString("api_domain", "example.test").commit()
        SecurePrefsWarmUp(context, 16, "sweep_secure_prefs").run()
        // Without a key store the opener hands back the plain file, values intact.
        val prefs = ActionLambda(context, 2, "sweep_secure_prefs").invoke() as SharedPreferences
        assertEquals("example.test", prefs.getString("api_domain", null))
    }
}
