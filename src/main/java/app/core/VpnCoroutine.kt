@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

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

/**
 * Bodies of several coroutines; [caseId] selects the one to run.
 */
class FirstScreenHostCoroutine : SuspendLambda, Function2<Any?, Continuation<*>, Any?> {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows the failure the coroutine was resumed with
        result.getOrThrow()
        return when (caseId) {
            0 -> {
                StartupHooks.run()
                val client = target as ApiClient
                try {
                    // A failed settings load is ignored, so domain resolution below still runs.
                    client.settings.load()
                } catch (ignored: Throwable) {
                }

                try {
                    val state = DomainResolver.loadState(client.appContext)
                    val isUsable = DomainResolver.isUsable(state, System.currentTimeMillis())
                    // A stored domain is used only while it is usable at the current time.
                    // Otherwise the default domain applies.
                    val initialDomain: String = if (isUsable) state.domain!! else ApiKeys.DEFAULT_DOMAIN
                } catch (ignored: Throwable) {
                }
                Unit
            }

            1 -> {
                val app = target as Application
                try {
                    val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // Any failure here, such as a missing network-state permission, leaves the app
                    // without the callback and is not reported.
                    connectivityManager.registerDefaultNetworkCallback(NetworkStateCallback(app, connectivityManager))
                } catch (ignored: Throwable) {
                }
                Unit
            }

            2 -> {
                val scope = data as CoroutineScope
                val holder = target as JobHolder
                val prev = holder.job.getAndSet(null)

                // The previous job taken above is handed to the new block, so the holder stays
                // empty while the new job is launched.
                val started =
                    scope.launch(block = SuspendBlock(prev, holder, null, 12) as suspend CoroutineScope.() -> Unit)

                // Store the new job unless another one has been stored meanwhile
                while (true) {
                    // Returns true only if the slot is still empty. The loop retries only when the
                    // swap fails but the slot reads empty again.
                    if (holder.job.compareAndSet(null, started)) return true
                    if (holder.job.get() != null) break
                }
                false
            }

            3 -> {
                val state = data as ReadinessState
                if (!(state.flag.value as Boolean) && state.isReady()) {
                    (target as () -> Unit).invoke()
                }
                Unit
            }

            4 -> {
                val scope = data as CoroutineScope
                val scopeImpl = target as LifecycleCoroutineScopeImpl
                // DESTROYED is the only state below INITIALIZED, so the observer is added unless
                // the lifecycle has already ended. A destroyed lifecycle cancels the scope
                // instead.
                if (scopeImpl.lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    scopeImpl.lifecycle.addObserver(scopeImpl)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                Unit
            }

            5 -> {
                val previous = data as Destination?
                val current = target as Destination?
                current !is PlaceholderDestination && current !is EmptyDestination && previous === current
            }

            6 -> {
                val state2 = (data as MutableState<String?>).value
                // The target is cleared when the source is null or blank, and left unchanged
                // otherwise.
                if (state2 == null || state2.isBlank()) (target as MutableState<String?>).value = null
                Unit
            }

            7 -> {
                val config = (data as MutableState<MainConfig?>).value
                if (config != null) {
                    val context = target as Context
                    // A null flag counts as focusable. Only an explicit false turns focus off.
                    val focusable = !(config.tvTabBarFocusable == false)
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
                val s = data as PaywallState?
                if (s != null) (target as (Any?, Any?) -> Any?).invoke(s.first, s.second)
                Unit
            }

            9 -> {
                if (data as PayQrCode? != null) {
                    (target as PagerController).reset(0)
                }
                Unit
            }

            10 -> {
                val context = target as Context
                // Any failure to fetch the label yields a dash instead.
                runCatching { WebApiImpl.getInstance(context).fetchLabel() }.getOrDefault("—")
            }

            11 -> {
                val key = PreferenceKeys.STORED_SET
                val prefs = data as MutablePreferences
                val values = target as Set<String>
                // An empty set removes the key instead of storing an empty set.
                if (values.isEmpty()) {
                    prefs.remove(key)
                } else {
                    prefs[key] = values
                }
                Unit
            }

            12 -> resetServerChange(data, target)

            else -> handleKeyResult(data, target)
        }
    }

    /**
     * Cases 3, 6, 7, 8, 9, 12 and 13 keep the data captured in this instance and ignore value; the
     * other cases take value as their data, such as the scope or preferences passed in on launch.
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
     * Cases 2, 5, 10 and 12 return their body's value to the caller. The rest always return Unit.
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

    @JvmField
    val caseId: Int

    @JvmField
    val target: Any?

    @JvmField
    var data: Any? = null

    /**
     * Arity 2 matches the two parameters of invoke: the value and the continuation.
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
