/*
 * Checks that Application.createBackend picks its backend from the flags in the app's preferences
 * DataStore. With no flags it returns XrayBackend, and with USE_XRAY set to false it returns
 * GoBackend.
 */
package io.zallator.mobile

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.core.PreferenceKeys
import io.zallator.mobile.backend.Backend
import io.zallator.mobile.backend.GoBackend
import io.zallator.mobile.backend.XrayBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BackendSelectionTest {
    @Test
    fun backendFollowsTheDataStoreFlags() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as Application
        suspend fun chosen(vararg flags: Preferences.Pair<*>): Backend {
            // The store is cleared before putAll, so each call sees only its own flags and nothing
            // left from the call before; without the clear, USE_XRAY false would carry into the
            // first assertion's rerun.
            app.preferencesDataStore.edit { prefs -> prefs.clear(); prefs.putAll(*flags) }
            return Application.createBackend(app)
        }
        assertTrue(chosen() is XrayBackend)
        assertTrue(chosen(PreferenceKeys.USE_XRAY to false) is GoBackend)
        // The kernel backend needs the WireGuard module and root; without root it falls through.
        assertTrue(chosen(PreferenceKeys.USE_XRAY to false, PreferenceKeys.USE_KERNEL_BACKEND to true) is GoBackend)
    }
}
