/*
 * Runs the bodies of several small coroutines from one class and picks the body by caseId. create
 * builds a fresh instance for the same caseId, and either copies the captured data across or
 * stores the value it is given as data. invoke calls create and then runs invokeSuspend on the new
 * instance straight away. Each body casts data and target to the types its case expects, then
 * writes into Compose state, DataStore preferences, SharedPreferences or a VPNViewModel. The
 * default body turns the API result of a VPN key request into either a key request or an error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.core

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import io.zallator.mobile.Application
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.api.models.VPNKeyResponse
import io.zallator.mobile.config.ApiKeys
import io.zallator.mobile.model.VPNState
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import core.EventLogger as AnalyticsEvent
import core.ErrorTracker
import core.KeyStateNone as NoOpPlatform
import app.core.AlertInfo as StatusMessage
import app.core.StatusMessage as KeyStatusChecking
import app.core.PlanResult as PaywallState

/**
 * Bodies of several coroutines; [caseId] selects the one to run.
 */
class FirstScreenHostCoroutine : SuspendLambda, Function2<Any?, Continuation<*>, Any?> {
    /**
     * Runs without suspending, so each case returns Unit directly rather than a suspension marker.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows the failure the coroutine was resumed with
        result.getOrThrow()
        return when (caseId) {
            4 -> {
                val scope = data as CoroutineScope
                val scopeImpl = target as LifecycleCoroutineScopeImpl
                // A lifecycle at INITIALIZED or later gets the scope registered as its observer. A
                // lifecycle below INITIALIZED, which can only be DESTROYED, cancels the scope's
                // context instead, so no work launched in it outlives the owner.
                if (scopeImpl.lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    scopeImpl.lifecycle.addObserver(scopeImpl)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                Unit
            }

            6 -> {
                // A null or blank string in data clears the target state to null, so "" and "  "
                // both count as absent. A non-blank value leaves target unchanged.
                val state2 = (data as MutableState<String?>).value
                if (state2 == null || state2.isBlank()) (target as MutableState<String?>).value = null
                Unit
            }

            7 -> {
                val config = (data as MutableState<MainConfig?>).value
                if (config != null) {
                    val context = target as Context
                    // Only an explicit false makes the tab bar unfocusable. A null flag gives
                    // true, just like true does.
                    val focusable = !(config.tvTabBarFocusable == false)
                    // apply() writes asynchronously, and any exception from reaching preferences
                    // is swallowed, so a failed write keeps the previous focusable value.
                    try {
                        context.getApplicationContext()
                            .getSharedPreferences("TvTabBarPrefs", Context.MODE_PRIVATE)
                            .edit().putBoolean("focusable", focusable).apply()
                    } catch (ignored: Throwable) {
                    }
                }
                Unit
            }

            8 -> {
                // Passes the plan and subUntil of a non-null result to the two-argument callback
                // held in target. A null result does nothing.
                val s = data as PaywallState?
                if (s != null) (target as (Any?, Any?) -> Any?).invoke(s.plan, s.subUntil)
                Unit
            }

            11 -> {
                val key = PreferenceKeys.STORED_SET
                val prefs = data as MutablePreferences
                val values = target as Set<String>
                // An empty set removes the key rather than storing an empty set, so a later read
                // sees the key as absent.
                if (values.isEmpty()) {
                    prefs.remove(key)
                } else {
                    prefs[key] = values
                }
                Unit
            }

            12 -> {
                // Runs only when the shared flag is set, and resets the view model's in-progress
                // switching and key-check state.
                if ((data as Ref.BooleanRef).element) {
                    val viewModel = target as VPNViewModel
                    // Incrementing activeSubId changes the counter that activeSubId holds in the
                    // view model.
                    viewModel.activeSubId++
                    viewModel.isServerChanging.setValue(false)
                    viewModel.isKeyChecking.setValue(false)
                    viewModel.titleText.setValue(null)
                    // keyStatus is reset only while it is in the checking state, so any other
                    // status that was already set stays.
                    if (viewModel.keyStatus.value is KeyStatusChecking) {
                        viewModel.keyStatus.setValue(NoOpPlatform)
                    }
                }
                Unit
            }

            else -> {
                // A null result is treated as a timeout. Every other result is matched by its
                // subtype, and an unexpected subtype throws.
                val r = data as ApiResult<*>?
                if (r == null) {
                    (target as VPNViewModel).setErrorMessage("Превышено время ожидания", "TIMEOUT")
                } else if (r is PaymentResultSuccess<*>) {
                    val viewModel = target as VPNViewModel
                    val successValue = r.value as VPNKeyResponse
                    val resultCode = successValue.result
                    // A result code of 500 shows a retry label instead of an error. A null or
                    // blank title or message falls back to a fixed default text, so a title of "
                    // " shows the default title.
                    if (resultCode != null && resultCode == 500) {
                        var serverTitle: String? = successValue.title
                        if (serverTitle != null) {
                            serverTitle = if (serverTitle.isBlank()) null else serverTitle
                            if (serverTitle == null) {
                                serverTitle = "Ошибка получения ключа"
                            }
                        } else {
                            serverTitle = "Ошибка получения ключа"
                        }
                        var serverMsg: String? = successValue.message
                        if (serverMsg != null) {
                            serverMsg = if (serverMsg.isBlank()) null else serverMsg
                            if (serverMsg == null) {
                                serverMsg = "Не удалось получить ключ"
                            }
                        } else {
                            serverMsg = "Не удалось получить ключ"
                        }
                        // Clearing isSwitching here ends the switch without setting an error code,
                        // unlike the setErrorMessage paths below.
                        viewModel.retryLabel.setValue(StatusMessage(serverTitle, serverMsg))
                        viewModel.isSwitching.setValue(false)
                        return Unit
                    }
                    val errorText = successValue.error
                    // A non-empty error text in an otherwise successful response is reported with
                    // the SERVER_ERROR code, and the key is ignored.
                    if (errorText != null && errorText.length != 0) {
                        val err = errorText
                        viewModel.setErrorMessage(err, "SERVER_ERROR")
                        return Unit
                    }
                    val vpnKey = successValue.keyData
                    // A missing or empty key is reported as NO_KEY_DATA before anything is logged
                    // or requested.
                    if (vpnKey == null || vpnKey.length == 0) {
                        viewModel.setErrorMessage(
                            "Сервер не предоставил конфигурацию VPN",
                            "NO_KEY_DATA"
                        )
                        return Unit
                    }
                    // Only a response that passed every check above reaches this point. It logs
                    // the event, shows keyIP as the server name, bumps activeSubId and passes the
                    // key to requestKey.
                    AnalyticsEvent.log(viewModel.appContext, "key_received", null)
                    viewModel.serverName.setValue(successValue.keyIP)
                    viewModel.activeSubId++
                    viewModel.requestKey(vpnKey)
                } else if (r is PaymentResultError) {
                    val viewModel = target as VPNViewModel
                    // The error code comes from the view model's mapping of the failed result. The
                    // message falls back to a fixed text when the error carries none.
                    val baseCode = viewModel.mapHttpErrorCode(r)
                    val rawMessage = r.value.message
                    var errorMessage = rawMessage ?: "Ошибка сервера"

                    val hp = viewModel.extractHostPair(r)
                    // When extractHostPair returns a pair, its two strings become the retry
                    // label's title and message, the code is tracked and the state goes to
                    // DISCONNECTED. The generic error message is skipped.
                    if (hp != null) {
                        val title = hp.first as String
                        val msg = hp.second as String
                        ErrorTracker.track(baseCode)
                        viewModel.retryLabel.setValue(StatusMessage(title, msg))
                        viewModel.isSwitching.setValue(false)
                        viewModel.vpnState.setValue(VPNState.DISCONNECTED)
                        return Unit
                    }
                    viewModel.setErrorMessage(
                        errorMessage,
                        baseCode
                    )
                } else if (r is PaymentResultExpired) {
                    // The expired result's own message is shown with the NETWORK_ERROR code.
                    val ex = r.message
                    (target as VPNViewModel).setErrorMessage(ex, "NETWORK_ERROR")
                } else if (r is PaymentResultInvalid) {
                    (target as VPNViewModel).setErrorMessage("Ошибка обработки данных от сервера", "PARSE_ERROR")
                } else {
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
        }
    }

    /**
     * Ids whose constructor receives data keep the captured data and ignore value. The other ids
     * store value as data. Any id outside 0 to 12 yields an instance with caseId 13.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (caseId) {
            0 -> return FirstScreenHostCoroutine(target, completion, 0).apply { data = value }
            1 -> return FirstScreenHostCoroutine(target, completion, 1).apply { data = value }
            2 -> return FirstScreenHostCoroutine(target, completion, 2).apply { data = value }
            3 -> return FirstScreenHostCoroutine(data, target, completion, 3)
            4 -> return FirstScreenHostCoroutine(target, completion, 4).apply { data = value }
            5 -> return FirstScreenHostCoroutine(target, completion, 5).apply { data = value }
            6 -> return FirstScreenHostCoroutine(data, target, completion, 6)
            7 -> return FirstScreenHostCoroutine(data, target, completion, 7)
            8 -> return FirstScreenHostCoroutine(data, target, completion, 8)
            9 -> return FirstScreenHostCoroutine(data, target, completion, 9)
            10 -> return FirstScreenHostCoroutine(target, completion, 10).apply { data = value }
            11 -> return FirstScreenHostCoroutine(target, completion, 11).apply { data = value }
            12 -> return FirstScreenHostCoroutine(data, target, completion, 12)
            else -> return FirstScreenHostCoroutine(data, target, completion, 13)
        }
    }

    /**
     * Every case runs to completion synchronously through a fresh instance, so repeated invokes do
     * not share data.
     */
    override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        val coroutine = create(p1, p2) as FirstScreenHostCoroutine
        return when (caseId) {
            // These bodies hand back a result of their own
            2, 5, 10, 12 -> coroutine.invokeSuspend(Result.success(Unit))
            else -> {
                coroutine.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * Selects both the body that invokeSuspend runs and how create rebuilds the instance.
     */
    @JvmField
    val caseId: Int

    /**
     * The object a body acts on, such as the view model, context, state or callback, cast per
     * case.
     */
    @JvmField
    val target: Any?

    @JvmField
    var data: Any? = null

    /**
     * The arity 2 matches Function2. This constructor leaves data null, for create to fill with
     * the incoming value.
     */
    constructor(target: Any?, completion: Continuation<*>?, caseId: Int) : super(2, completion as Continuation<Any?>?) {
        this.caseId = caseId
        this.target = target
    }

    constructor(data: Any?, target: Any?, completion: Continuation<*>?, caseId: Int) : super(2, completion as Continuation<Any?>?) {
        this.caseId = caseId
        this.data = data
        this.target = target
    }
}
