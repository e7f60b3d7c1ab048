package app.core

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.zallator.mobile.api.models.AppUpdate

/**
 * The in-app update check (checkAppUpdate, an APK to download): [updateInfo] holds the update on
 * offer, null when there is none; the check itself is StartupJob kind 0.
 */
object AppUpdateChecker {
    @JvmField
    val updateInfo = MutableLiveData<AppUpdate?>()

    /** Set while a check runs, so a second request waits for its end instead of starting another. */
    @Volatile
    @JvmField
    var isChecking = false

    suspend fun checkVersion(context: Context) {
        synchronized(this) {
            if (isChecking) return
            isChecking = true
        }
        StartupJob(0, context.applicationContext)()
    }
}
