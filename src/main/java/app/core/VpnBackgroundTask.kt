package app.core

import android.content.Context
import android.content.Intent
import android.os.Messenger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.sessions.SessionLifecycleService
import io.zallator.mobile.backend.Backend
import io.zallator.mobile.backend.XrayBackend
import io.zallator.mobile.viewmodel.VPNViewModel
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Suspend blocks selected by [taskId]; each block works on the captured arguments
 * and on the receiver it is invoked with.
 */
@Suppress("UNCHECKED_CAST")
class VpnBackgroundTask private constructor(
    private val taskId: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val routingMode: Int,
) : suspend (Any?) -> Any? {

    /**
     * Builds task 1. The owner, param and callback land in arg0, arg1 and arg2, which is where
     * branch 1 reads them.
     */
    constructor(owner: CallbackOwner, param: CallbackParam, callback: CallbackFunction) :
        this(1, owner, param, callback, 0)

    /**
     * Builds task 19. Branch 19 reads the press handler from arg0, the scope from arg1 and the
     * pointer change from arg2.
     */
    constructor(onPress: suspend (Any?, Any?) -> Any?, pressScope: PressScope, change: PointerChange) :
        this(19, onPress, pressScope, change, 0)

    constructor(logic: DragLogic, block: suspend (Any?) -> Any?) : this(12, null, logic, block, 0)

    /**
     * This is the only constructor that sets routingMode. Every other one passes 0, and only
     * branch 15 reads the field.
     */
    constructor(dir: File, builder: StringBuilder, domains: List<*>, routingMode: Int) :
        this(15, dir, builder, domains, routingMode)

    /**
     * The single value goes into arg2, and arg0 and arg1 stay null.
     */
    constructor(value: Any?, taskId: Int) : this(taskId, null, null, value, 0)

    /**
     * The order is swapped on purpose: other goes to arg1 and state goes to arg2. Callers must
     * match what their branch reads.
     */
    constructor(first: Any?, state: MutableState<*>, other: MutableState<*>, taskId: Int) :
        this(taskId, first, other, state, 0)

    /**
     * first goes to arg1 and second to arg2, leaving arg0 null. Branch 5 builds branch 4 through
     * this constructor so that the holder lands in arg1.
     */
    constructor(first: Any?, second: Any?, taskId: Int) : this(taskId, null, first, second, 0)

    constructor(first: Any?, second: Any?, third: Any?, taskId: Int) : this(taskId, first, second, third, 0)

    override suspend fun invoke(receiver: Any?): Any? {
        // Every branch returns Unit except 16, which returns the awaited results.
        return when (taskId) {

            0 -> {
                val producer = receiver as ProduceStateScope<Any?>
                val source = arg1 as SnapshotSource
                val flow = snapshotFlow(SnapshotReader(source, 0))
                flow.collect(SnapshotCollector(producer, source, arg2 as MutableState<Any?>))
                Unit
            }

            1 -> {
                val owner = arg0 as CallbackOwner
                owner.runner.runBlock(CallbackBlock(owner, arg1 as CallbackParam, arg2 as CallbackFunction))
                Unit
            }

            2 -> {
                val scope = receiver as CoroutineScope
                val collector = arg1 as FlowCollector<Any?>
                val source = arg2 as ChannelFlowSource
                val context = source.context
                val capacity = if (source.capacity == -3) -2 else source.capacity
                val onBufferOverflow = source.overflow
                val block = ChannelProducerBlock(source, null, 0)
                val channel = ChannelBuilder.create(capacity, onBufferOverflow, 4)
                val producer = ProducerJob(AppGlobals.childContext(scope, context), channel)
                producer.start(3, producer, block)
                ChannelEmitter.emitAll(collector, producer, true)
                Unit
            }

            3 -> {
                coroutineScope(
                    PressDetectionTask(receiver as PointerScope, arg1 as PressHandler, arg2 as PressOptions, null, 0)
                )
                Unit
            }

            4 -> {
                val holder = arg1 as ScrollStateHolder
                // The flag stays true only while the block runs. It is reset on both normal and
                // failing exit, and the failure is rethrown.
                holder.isScrolling.value = true
                try {
                    (arg2 as suspend (Any?) -> Any?).invoke(receiver)
                } catch (e: Throwable) {
                    holder.isScrolling.value = false
                    throw e
                }
                holder.isScrolling.value = false
                Unit
            }

            5 -> {
                val holder = arg0 as ScrollStateHolder
                val mutex = holder.mutex
                val scrollScope = holder.scrollScope
                coroutineScope(
                    MutateTask(arg1 as MutationPriority, mutex, VpnBackgroundTask(holder, arg2, 4), scrollScope, null)
                )
                Unit
            }

            6 -> {
                val bootstrap = arg0 as SessionsBootstrap
                val config = bootstrap.config
                val subscribers = SubscriberRegistry.registeredSubscribers() as Map<*, *>
                // If no registered subscriber has data collection enabled, the branch returns
                // before settings are updated or the service is bound.
                if (subscribers.values.none { (it as SubscriberEntry).subscriber.isDataCollectionEnabled() }) {
                    return Unit
                }
                config.updateSettings()
                // A local override wins over the remote setting. If neither is set, sessions are
                // enabled.
                val enabled = config.localOverrides.sessionEnabled() ?: config.remoteSettings.sessionEnabled() ?: true
                if (enabled) {
                    val backgroundContext = arg1 as CoroutineContext
                    val client = LifecycleClient()
                    client.backgroundContext = backgroundContext
                    // The queue is bounded at 20 messages.
                    client.queuedMessages = LinkedBlockingDeque<Any?>(20)
                    client.connection = LifecycleServiceConnection(client)
                    val binder = arg2 as LifecycleServiceBinder
                    val messenger = Messenger(ClientMessageHandler(backgroundContext))
                    val connection = client.connection as LifecycleServiceConnection
                    val app = (binder as LifecycleServiceBinderImpl).app
                    app.checkNotDeleted()
                    val appContext = app.context.applicationContext
                    val intent = Intent(appContext, SessionLifecycleService::class.java)
                    intent.action = android.os.Process.myPid().toString()
                    intent.putExtra("ClientCallbackMessenger", messenger)
                    var bound = false
                    try {
                        bound = appContext.bindService(intent, connection, 65)
                    } catch (e: SecurityException) {
                        // a refused binding is treated as not bound
                    }
                    // A failed or refused bind is still unbound so the connection is released. The
                    // unbind throws IllegalArgumentException if the connection was never
                    // registered, and that is ignored.
                    if (!bound) {
                        try {
                            appContext.unbindService(connection)
                        } catch (e: IllegalArgumentException) {
                            // the connection was never registered
                        }
                    }
                    // The client is published before the pending flag is checked. The flag is
                    // cleared before sending, so a queued foreground event goes out once.
                    ActivityLifecycleState.lifecycleClient = client
                    if (ActivityLifecycleState.hasPendingForeground) {
                        ActivityLifecycleState.hasPendingForeground = false
                        client.sendLifecycleEvent(1)
                    }
                    val bootstrapApp = bootstrap.app
                    val listener = AppLifecycleListener(11)
                    bootstrapApp.checkNotDeleted()
                    Preconditions.checkNotNull(listener)
                    bootstrapApp.lifecycleListeners.add(listener)
                }
                Unit
            }

            7 -> {
                (arg0 as TaskRunner).execute(arg1 as TaskInput)
                (arg2 as DisposableResource?)?.dispose()
                Unit
            }

            8 -> {
                val channel = arg2 as BufferChannel
                try {
                    val cursor = ChannelCursor(channel)
                    // hasNext() suspends until the next element arrives or the channel closes
                    while (cursor.hasNext()) {
                        cursor.next()
                        SnapshotNotifier.pending.set(false)
                        // The modified set of the global snapshot is read under the snapshot lock.
                        val hasChanges = synchronized(SnapshotGlobals.lock) {
                            (SnapshotGlobals.currentGlobal.get() as GlobalSnapshotState).modified?.isNotEmpty() == true
                        }
                        if (hasChanges) {
                            SnapshotGlobals.sendApplyNotifications()
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure other than cancellation is wrapped in a CancellationException
                    // that keeps it as the cause. The channel is cancelled either way and the
                    // original throwable is rethrown.
                    val cause = e as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(e) }
                    channel.cancel(cause)
                    throw e
                }
                // Normal completion cancels the channel with no cause.
                channel.cancel(null)
                Unit
            }

            9 -> {
                (arg1 as SharingSource).launchSharing(receiver as CoroutineScope, arg2 as SharingTarget)
                Unit
            }

            10 -> {
                val block = MainThreadBlock(arg1 as MainTaskOwner, receiver as CoroutineScope, arg2 as MainTaskInput, null, 6)
                // Main.immediate runs the block without a redispatch when the caller is already on
                // the main thread.
                withContext(Dispatchers.Main.immediate, block)
                Unit
            }

            11 -> {
                val scope = receiver as DragDispatchScope
                (arg1 as DragAction).invoke(DragDispatch(scope, 26, arg2 as DragLogic))
                Unit
            }

            12 -> {
                val logic = arg1 as DragLogic
                logic.scrollScope = receiver as ScrollScopeHandle
                (arg2 as suspend (Any?) -> Any?).invoke(logic.dispatchScope)
                Unit
            }

            13 -> {
                val scope = receiver as PointerScope
                val tracker = SlopTracker(PointerNodes.requireNode(scope).touchConfig)
                GestureLoops.forEachGesture(scope, TapDetectionTask(arg1 as TapListener, tracker, arg2 as PressHandler, null))
                Unit
            }

            14 -> {
                val scope = receiver as CoroutineScope
                val state = arg1 as State<*>
                val flow = snapshotFlow(StateReader(state, 1))
                val listener = arg2 as StateChangeListener
                flow.collect(StateChangeCollector(listener, 3, scope))
                Unit
            }

            15 -> {
                val dir = arg0 as File
                val builder = arg1 as StringBuilder
                val domains = arg2 as List<*>
                // The files are written before the backend is touched, and they are written even
                // when there is no Xray backend. Write failures here are not caught.
                RoutingFiles.write(dir, "services_cidrs.txt", builder.toString())
                RoutingFiles.write(dir, "watch_domains.txt", domains.joinToString("\n"))
                val mode = routingMode
                RoutingFiles.write(dir, "routing_mode.txt", mode.toString())
                val cidrs = builder.toString()
                // The files use newlines and the backend gets commas. For example, domains
                // ["a.com", "b.com"] are written as "a.com\nb.com" and passed as "a.com,b.com".
                val watchDomains = domains.joinToString(",")
                try {
                    val backend: Backend? = AppGlobals.application().backend
                    if (backend is XrayBackend) {
                        // Only mode 2 pushes the CIDR and domain data. The routing mode is pushed
                        // for every mode.
                        if (mode == 2) {
                            backend.updateServicesData(cidrs)
                            backend.setWatchDomainsData(watchDomains)
                        }
                        backend.setRoutingModeData(mode)
                    }
                } catch (e: Exception) {
                    // Backend failures are swallowed, and the files already written stay in place.
                    e.message
                }
                Unit
            }

            16 -> {
                val scope = receiver as CoroutineScope
                val fetcher = arg2 as ServiceListFetcher
                val names = arg1 as ArrayList<String>
                // One async job is started per name on the IO dispatcher. awaitAll fails as soon
                // as any job fails, and an empty list yields an empty result.
                val list = names.map { name ->
                    scope.async(Dispatchers.IO, block = ServiceListTask(fetcher, name, null))
                }
                list.awaitAll()
            }

            17 -> {
                val context = arg2 as Context
                val version = arg1 as String?
                if (version == null || version.isBlank()) {
                    return Unit
                }
                try {
                    val versionFile = File(context.filesDir, "services_cache_version.txt")
                    val cachedVersion = if (versionFile.exists()) versionFile.readText().trim() else null
                    // When the cached version matches, nothing is fetched.
                    if (cachedVersion == version) {
                        return Unit
                    }
                    val map = ServiceListClient.getInstance(context).fetchServiceLists() as Map<*, *>?
                    if (map == null) {
                        ApiEventLogger.logFailure("/service_lists", null, "empty_response", 2)
                        mapOf("ok" to "false")
                        return Unit
                    }
                    val cacheDir = File(context.filesDir, "services_cache")
                    cacheDir.mkdirs()
                    for ((key, value) in map) {
                        val entries = value as List<*>
                        // Empty lists produce no file. Each key becomes the file name "<key>.txt",
                        // with one entry per line.
                        if (entries.isNotEmpty()) {
                            File(cacheDir, (key as String) + ".txt").writeText(entries.joinToString("\n"))
                            entries.size
                        }
                    }
                    // The version is written last. If the fetch or any write fails, the old
                    // version stays and the next call fetches again.
                    versionFile.writeText(version)
                    map.size
                    mapOf("ok" to "true", "services" to map.size.toString())
                } catch (e: Exception) {
                    e.message
                    e.message
                    mapOf("ok" to "false")
                }
                Unit
            }

            18 -> {
                val producer = receiver as ProduceStateScope<Any?>
                val context = arg1 as CoroutineContext
                val flow = arg2 as Flow<Any?>
                // With an empty context the flow is collected in the caller's context. Otherwise
                // collection runs inside the given context.
                if (context == EmptyCoroutineContext) {
                    flow.collect(StateValueSetter(producer, 0))
                } else {
                    withContext(context, FlowCollectTask(flow, producer, null, 22))
                }
                Unit
            }

            19 -> {
                val onPress = arg0 as suspend (Any?, Any?) -> Any?
                onPress(arg1 as PressScope, PointerOffset((arg2 as PointerChange).position))
                Unit
            }

            20 -> {
                val scope = receiver as CoroutineScope
                val state = arg1 as State<*>
                val flow = snapshotFlow(StateValueReader(state, 6))
                val target = arg2 as StateTarget
                flow.collect(ScopedStateCollector(scope, target))
                Unit
            }

            21 -> {
                val producer = receiver as ProduceStateScope<Any?>
                // The value is assigned only after the load on IO completes.
                producer.value = withContext(Dispatchers.IO, ContextLoadTask(arg2 as Context, null, 10))
                Unit
            }

            22 -> {
                val context = arg0 as Context
                // The order matters: IO work first, then state initialization, and the done flag
                // is set to true last.
                withContext(Dispatchers.IO, ContextWork(3, null, context))
                StateInitializer.initialize(context, arg2 as MutableState<*>)
                (arg1 as MutableState<Boolean>).value = true
                Unit
            }

            23 -> {
                val done = arg1 as MutableState<Boolean>
                val enabled = arg2 as State<Boolean>
                // Disabling resets done, so the next enabled pass runs again. While done is true,
                // the frame wait is skipped.
                if (!enabled.value) {
                    done.value = false
                    return Unit
                }
                if (done.value) {
                    return Unit
                }
                withFrameNanos(FrameTick(27))
                (arg0 as FrameTargetImpl?)?.onFrame()
                Unit
            }

            24 -> {
                withFrameNanos(FrameTick(27))
                (arg1 as FrameActionImpl).perform()
                val followUp = arg2 as FollowUpAction
                // A follow-up failure is swallowed, while a failure in perform propagates.
                runCatching { followUp.execute() }
                Unit
            }

            else -> {
                // This branch handles every taskId outside 0 to 24.
                val viewModel = arg0 as VPNViewModel
                val requestId = arg2 as Int?
                // a stale request is dropped when a newer one has been issued
                if (requestId != null && requestId != viewModel.activeSubId) {
                    return Unit
                }
                VPNViewModel.handleRequest(viewModel, arg1 as String)
                Unit
            }
        }
    }
}
