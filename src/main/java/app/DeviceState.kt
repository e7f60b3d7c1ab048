package app

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.PowerManager

/** What the system allows this app in the background. */
object DeviceState {
    /** The user or the system restricted the app's background work (API 28+). */
    @JvmStatic
    fun isRestricted(context: Context): Boolean = runCatching {
        Build.VERSION.SDK_INT >= 28 && (
            context.getSystemService(ActivityManager::class.java)?.isBackgroundRestricted == true ||
                (Build.VERSION.SDK_INT >= 30 &&
                    context.getSystemService(UsageStatsManager::class.java)?.appStandbyBucket ==
                    UsageStatsManager.STANDBY_BUCKET_RESTRICTED)
            )
    }.getOrDefault(false)

    /** The app is exempt from battery optimisation, so it may run despite a restriction. */
    @JvmStatic
    fun isResaving(context: Context): Boolean = runCatching {
        context.getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(context.packageName) == true
    }.getOrDefault(false)
}
