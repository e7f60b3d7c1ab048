package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import core.ToastBus
import core.ToastMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A soft update on offer: a Play Store version ([pendingNotice], the version code) or the backend's
 * update with its id ([url]); [title], [body] and the [button] label; whether it may be dismissed.
 */
class UpdateInfo(
    @JvmField val pendingNotice: Int?,
    @JvmField val title: String,
    @JvmField val body: String?,
    @JvmField val button: String,
    @JvmField val url: String?,
    @JvmField val dismissible: Boolean,
) {
    /** The names the dismissal reads them by: the Play version and the backend's update id (dismissed_update_id). */
    @JvmField val playVersion: Int? = pendingNotice
    @JvmField val updateId: String? = url
}

/** The soft update the screens offer (null: none). */
object UpdateStateHolder {
    @JvmField
    val state = mutableStateOf<UpdateInfo?>(null)

    @JvmStatic
    fun setUpdate(info: UpdateInfo?) {
        state.value = info
    }

    /** The update on offer is gone (taken or dismissed). */
    @JvmStatic
    fun setPending(info: UpdateInfo?) = setUpdate(info)
}

/**
 * The in-app update as the screens drive it: [openScreen] downloads the update on offer and hands
 * it to the installer; while the user has yet to allow installs, [pendingSettings] is set (the
 * screen then offers the system's settings). [pendingText] tells how the download goes.
 */
object AppState {
    @JvmField
    val instance: AppState = this

    @JvmField
    val pendingSettings = mutableStateOf(false)

    @JvmField
    val pendingText = mutableStateOf<String?>(null)

    @JvmField
    val active = mutableStateOf(false)

    /** elapsedRealtime by which an update check should have answered; 0: none waits. */
    @JvmField
    @Volatile
    var deadline = 0L

    private var appContext: Context? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Keeps the application context the downloads use and follows the download's state. */
    @JvmStatic
    fun register(context: Context) {
        if (appContext != null) return
        appContext = context.applicationContext
        scope.launch {
            UpdateDownloader.state.collect { status ->
                pendingText.value = if (status == DownloadStatus.RUNNING) "Загрузка.." else null
                pendingSettings.value = status == PermissionNeeded
                if (status is DownloadStatus.Failed) showError(status.reason)
            }
        }
    }

    /**
     * Downloads the update on offer ([target] names where the request came from) and installs it; the
     * version check's forced update, which offers no package, opens its link (the store page).
     */
    @JvmStatic
    fun openScreen(context: Context, target: String) {
        register(context)
        val update = AppUpdateChecker.updateInfo.value ?: run {
            val link = AppVersionChecker.updateInfo.value?.updateLink ?: return
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        if (UpdateDownloader.state.value == DownloadStatus.RUNNING) return
        active.value = true
        scope.launch {
            try {
                UpdateDownloader.download(context.applicationContext, update.versionCode, update.apkUrl, update.size)
            } finally {
                active.value = false
            }
        }
    }

    @JvmStatic
    fun showError(message: String) = postMessage(message)

    @JvmStatic
    fun postMessage(message: String) {
        ToastBus.post(ToastMessage(0, 3500L, null, message))
    }
}

/** The soft update's prompt: a Play Store version opens the store, the backend's update downloads and installs. */
object UpdateDialogManager {
    @JvmStatic
    fun showUpdatePrompt(activity: android.app.Activity, source: String) {
        val info = UpdateStateHolder.state.value ?: return
        if (info.playVersion != null) {
            runCatching {
                activity.startActivity(
                    android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + activity.packageName))
                )
            }
        } else {
            AppState.openScreen(activity, source)
        }
    }
}

/** The backend's soft update dismissal as the settings screen shows it (cleared once dismissed). */
object SoftUpdateManager {
    @JvmField
    val dismissState = mutableStateOf<Any?>(null)
}
