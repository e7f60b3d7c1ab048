/*
 * Checks the app version with the server on launch and turns the answer into dialog state that the
 * UI observes through LiveData. checkOnLaunch skips the call if a check is running or one started
 * less than a minute ago, then starts checkVersion on a main-thread scope. After a failure,
 * checkVersion and scheduleCheck call each other for up to three retries, three seconds apart.
 * handleUpdateResponse picks the dialog texts and the forced flag from updateType, and
 * dismissUpdate hides the dialog. The singleton's fields hold all state shared by these calls.
 */
package app.core

import android.content.Context
import androidx.lifecycle.LiveData
import app.core.ApiResult as PaymentResult
import androidx.lifecycle.MutableLiveData
import io.zallator.mobile.api.models.AppVersionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Проверка версии приложения при каждом запуске.
 * При успешном ответе диалог показывается по updateType,
 * при ошибке проверка повторяется до 3 раз с паузой 3 секунды.
 */
object AppVersionChecker {
    /**
     * Application context from the first checkOnLaunch, used by retries, by the "normal" branch
     * and by dismissUpdate; later calls never replace it.
     */
    @Volatile private var appContext: Context? = null

    /**
     * The scope runs on the Main dispatcher, so handleUpdateResponse sets LiveData values on the
     * main thread, as direct value assignment requires.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    // Состояние видимости диалога
    private val _visibility = MutableLiveData<Boolean>()
    val visibility: LiveData<Boolean> = _visibility
    /**
     * Same LiveData as visibility under a second name.
     */
    val visibilityState: LiveData<Boolean> = _visibility

    // Состояние данных для диалога
    data class UpdateDialogState(
        @JvmField
        val title: String,
        @JvmField
        val message: String,
        val mainButton: String,
        val laterButton: String?,
        val textAfterButton: String?,
        val updateLink: String,
        val isForced: Boolean
    )

    private val _updateInfo = MutableLiveData<UpdateDialogState>()
    @JvmField
    val updateInfo: LiveData<UpdateDialogState> = _updateInfo
    /**
     * Same LiveData as updateInfo under a second name.
     */
    val updateInfoState: LiveData<UpdateDialogState> = _updateInfo

    /**
     * True from launch until the check succeeds or the retries run out; while it is true,
     * checkOnLaunch does nothing.
     */
    @Volatile var isChecking = false
    /**
     * Counts retries in the current sequence and is reset to 0 on success or when the retries run
     * out.
     */
    @Volatile private var retryCount = 0
    /**
     * Start time of the last launched check. Example: a check starts at 0 ms, so a call at 45 000
     * ms returns, while a call at 61 000 ms proceeds if no check is running.
     */
    @Volatile private var lastCheckMillis = 0L
    /**
     * Type of the dialog being shown; dismissUpdate uses it to decide whether to record a
     * timestamp.
     */
    @Volatile private var updateLevel: String? = null
    @Volatile private var alertShown = false

    fun checkOnLaunch(context: Context) {
        if (isChecking) {
            return
        }

        val now = System.currentTimeMillis()
        if (now - lastCheckMillis < 60_000L) {
            return
        }

        if (appContext == null) {
            appContext = context.applicationContext
        }

        isChecking = true
        // Recorded when the check starts rather than when it ends, so the 60-second window counts
        // from the start.
        lastCheckMillis = now
        scope.launch {
            // The first attempt uses the caller's context, and retries use appContext.
            checkVersion(context)
        }
    }

    /**
     * Загрузить проверку версии
     */
    private suspend fun checkVersion(context: Context) {
        try {
            val api = ApiClient.getInstance(context)
            when (val result = api.checkAppVersion()) {
                is PaymentResult.Success -> {
                    // Reset before handling, so a later failure sequence starts from zero.
                    retryCount = 0
                    handleUpdateResponse(result.value)
                    isChecking = false
                }

                is PaymentResult.Error -> {
                    // An httpCode of 0 is treated as missing, and the code then falls back to the
                    // error's own code.
                    val code = result.httpCode.takeIf { it != 0 } ?: result.error.code
                    // Logs only on the fourth failure in a row. Attempt 1 fails at 0, so the count
                    // becomes 1. Attempts 2 and 3 raise it to 2 and 3. Attempt 4 fails at 3, is
                    // logged, and scheduleCheck stops.
                    if (retryCount >= 3) {
                        Analytics.logNetworkError(code, "check_version", result.error.message)
                    }
                    scheduleCheck()
                }

                is PaymentResult.Expired -> {
                    if (retryCount >= 3) {
                        Analytics.logNetworkError(null, "check_version", result.reason)
                    }
                    scheduleCheck()
                }

                is PaymentResult.Failure -> {
                    if (retryCount >= 3) {
                        Analytics.logNetworkError(null, "check_version", result.reason)
                    }
                    scheduleCheck()
                }
            }
        } catch (e: Exception) {
            // Exceptions from getInstance or the call are retried the same way but are not logged.
            scheduleCheck()
        }
    }

    /**
     * Обработать ответ проверки версии
     */
    private fun handleUpdateResponse(response: AppVersionResponse) {
        val updInfo = response.update
        if (updInfo == null || updInfo.updateType == null) {
            return
        }

        // Any other updateType value shows nothing.
        when (updInfo.updateType) {
            "alert" -> {
                // Жёсткая блокировка без кнопки «Позже»
                updateLevel = "alert"
                alertShown = true
                // laterButton is null here, unlike in the other two branches.
                _updateInfo.value = UpdateDialogState(
                    title = updInfo.updateTitle ?: "Требуется обновление",
                    message = updInfo.updateMessage
                        ?: "Для продолжения работы необходимо обновить приложение",
                    mainButton = updInfo.updateMainButton ?: "Обновить",
                    laterButton = null,
                    textAfterButton = updInfo.updateTextAfterButton,
                    updateLink = updInfo.updateLink
                        ?: "https://play.google.com/store/apps/details?id=io.zallator.mobile",
                    isForced = true
                )
                // The info is set before visibility, so visibility observers read the new state
                // from updateInfo.
                _visibility.value = true
            }

            "default" -> {
                // Мягкое обновление с кнопкой «Позже»
                updateLevel = "default"
                _updateInfo.value = UpdateDialogState(
                    title = updInfo.updateTitle ?: "Доступно обновление",
                    message = updInfo.updateMessage
                        ?: "Новая версия приложения доступна в Google Play",
                    mainButton = updInfo.updateMainButton ?: "Обновить",
                    laterButton = updInfo.updateLaterButton ?: "Позже",
                    textAfterButton = updInfo.updateTextAfterButton,
                    updateLink = updInfo.updateLink
                        ?: "https://play.google.com/store/apps/details?id=io.zallator.mobile",
                    isForced = false
                )
                _visibility.value = true
            }

            "normal" -> {
                // Обычное обновление: показывается не чаще раза в 48 часов
                val context = appContext ?: return
                // Mode 0 is Context.MODE_PRIVATE.
                val prefs = context.getSharedPreferences("app_version_checker", 0)
                val lastNormalUpdateShown = prefs.getLong("last_normal_update_shown", 0L)
                val sinceLastShow = System.currentTimeMillis() - lastNormalUpdateShown
                // 48 hours is 172 800 000 ms.
                val frequencyCap = 48 * 60 * 60 * 1000L // 48 часов

                // A stored 0 means no dismissal was recorded, so the dialog shows. If the dialog
                // was dismissed 30 hours ago, it is skipped; if 50 hours ago, it shows.
                if (sinceLastShow < frequencyCap && lastNormalUpdateShown > 0) {
                    val hoursLeft = (frequencyCap - sinceLastShow) / (1000 * 60 * 60)
                    return
                }

                updateLevel = "normal"
                _updateInfo.value = UpdateDialogState(
                    title = updInfo.updateTitle ?: "Доступно обновление",
                    message = updInfo.updateMessage
                        ?: "Новая версия приложения доступна в Google Play",
                    mainButton = updInfo.updateMainButton ?: "Обновить",
                    laterButton = updInfo.updateLaterButton ?: "Позже",
                    textAfterButton = updInfo.updateTextAfterButton,
                    updateLink = updInfo.updateLink
                        ?: "https://play.google.com/store/apps/details?id=io.zallator.mobile",
                    isForced = false
                )
                _visibility.value = true
            }
        }
    }

    /**
     * Закрыть диалог обновления
     */
    @JvmStatic
    fun dismissUpdate() {
        // The time is stored on dismissal, not on display, so an undismissed "normal" dialog does
        // not start the 48-hour cap.
        if (updateLevel == "normal") {
            appContext?.let { ctx ->
                val prefs = ctx.getSharedPreferences("app_version_checker", 0)
                prefs.edit().putLong("last_normal_update_shown", System.currentTimeMillis()).apply()
            }
        }
        updateLevel = null
        // Setting a LiveData value directly must happen on the main thread, so callers must invoke
        // this there.
        _visibility.value = false
    }

    /**
     * Планировать повторную попытку с ретрайями
     */
    private suspend fun scheduleCheck() {
        // Retry limit reached: the sequence ends, and the reset lets the next launch check retry
        // again.
        if (retryCount >= 3) {
            retryCount = 0
            isChecking = false
            return
        }

        // Incremented before the wait, so the next checkVersion failure sees the updated count.
        retryCount++
        kotlinx.coroutines.delay(3000L)

        // Without a stored context no retry is possible, so the sequence ends.
        val context = appContext ?: run {
            retryCount = 0
            isChecking = false
            return
        }

        isChecking = true
        // Retries nest as suspend calls, and the nesting is at most three deep because of the
        // count.
        checkVersion(context)
    }
}
