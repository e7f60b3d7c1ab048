package app

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import io.zallator.mobile.Application

/**
 * The process's application and what it holds, for code that has no context of its own. Set by
 * [AppBootstrap.init] in the main process; elsewhere [get] fails.
 */
object AppGlobals {
    @Volatile
    @JvmField
    var application: Application? = null

    @JvmStatic
    fun get(): Application = application ?: throw IllegalStateException("Application not started")

    @JvmStatic
    fun getPreferencesDataStore(): DataStore<Preferences> = get().preferencesDataStore
}
