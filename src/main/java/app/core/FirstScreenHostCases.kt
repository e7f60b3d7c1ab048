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

/*
 * The bodies R8 merged into FirstScreenHostCoroutine that no file in the build starts, kept here as
 * they were, out of the build: 0 (the API client's start: settings and kept domain, after
 * StartupHooks), 1 (the application's default-network callback, NetworkStateCallback), 2 (Compose's
 * text-cursor blink: a JobHolder and SuspendBlock's case 12, both library internals), 3
 * (a ReadinessState), 5 (a Destination compare that skips PlaceholderDestination/EmptyDestination), 9
 * (a PagerController reset when a PayQrCode comes) and 10 (the device label; its caller was VpnBackgroundTask's case 21). StartupHooks, NetworkStateCallback, JobHolder, ReadinessState,
 * PlaceholderDestination, EmptyDestination and PagerController are in no file.
 */
internal class FirstScreenHostCases(private val caseId: Int, private val target: Any?, private var data: Any?) {
    suspend fun invokeSuspend(result: Result<Any?>): Any? {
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

            5 -> {
                val previous = data as Destination?
                val current = target as Destination?
                current !is PlaceholderDestination && current !is EmptyDestination && previous === current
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

            else -> Unit
        }
    }
}
