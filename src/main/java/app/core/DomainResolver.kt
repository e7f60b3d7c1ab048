package app.core

import android.content.Context
import android.content.SharedPreferences
import io.zallator.mobile.api.DomainManager
import io.zallator.mobile.config.ApiKeys
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Picks the domain the API is reached on. The domain fetched from ApiKeys.DOMAIN_FETCH_URL is kept
 * in the domain_cache store (DomainManager.State) and used while it is usable: a host that fails
 * [MAX_TRANSPORT_FAILURES] times in a row is quarantined for [QUARANTINE_MS], a host that doesn't
 * resolve is marked dead for [DEAD_HOST_MS]; otherwise ApiKeys.DEFAULT_DOMAIN is used.
 * [loadState] returns the one in-memory state, so changes to it are seen by every caller.
 */
object DomainResolver {
    @JvmField
    val instance: DomainResolver = this

    const val PREFS = "domain_cache"
    const val KEY_STATE = "state"
    const val REFRESH_INTERVAL_MS = 6 * 60 * 60_000L
    const val RETRY_BASE_MS = 30_000L
    const val RETRY_MAX_MS = 30 * 60_000L
    const val MAX_TRANSPORT_FAILURES = 3
    const val QUARANTINE_MS = 10 * 60_000L
    const val DEAD_HOST_MS = 60 * 60_000L

    /** One domain fetch at a time; callers that wait get the outcome of the one before them. */
    @JvmField
    val mutex: Mutex = Mutex()

    @Volatile
    private var cached: DomainManager.State? = null

    @JvmStatic
    fun loadState(context: Context): DomainManager.State {
        cached?.let { return it }
        synchronized(this) {
            cached?.let { return it }
            val text = prefs(context).getString(KEY_STATE, null)
            val state = text?.let {
                try {
                    DomainRepository.json.decode(it, DomainManager.State.serializer())
                } catch (e: Exception) {
                    null
                }
            } ?: DomainManager.State()
            cached = state
            return state
        }
    }

    private fun saveState(context: Context, state: DomainManager.State) {
        val text = synchronized(state) { DomainRepository.json.encode(DomainManager.State.serializer(), state.copy()) }
        prefs(context).edit().putString(KEY_STATE, text).apply()
    }

    /** The secure store the start warms up: its encrypted copy, or the plain file without a key store. */
    private fun prefs(context: Context) = ActionLambda(context, 2, PREFS).invoke() as SharedPreferences

    /** A kept domain is usable when it is valid, not quarantined and not the dead host. */
    @JvmStatic
    fun isUsable(state: DomainManager.State, now: Long): Boolean {
        val domain = state.domain ?: return false
        if (!DomainRepository.isValidDomain(domain)) return false
        if (now < state.quarantineUntilMs) return false
        return !(domain == state.deadHost && now < state.deadUntilMs)
    }

    /** The domain to use now: the kept one while usable, else the default. */
    @JvmStatic
    fun getDomain(context: Context): String = fallbackToDefault(context, loadState(context), System.currentTimeMillis())

    /** The kept domain if it is usable at [now], else ApiKeys.DEFAULT_DOMAIN. */
    @JvmStatic
    fun fallbackToDefault(context: Context, state: DomainManager.State, now: Long): String =
        if (isUsable(state, now)) state.domain!! else ApiKeys.DEFAULT_DOMAIN

    /**
     * Refreshes the kept domain from the domain URL unless it is usable and was fetched within
     * [REFRESH_INTERVAL_MS]. After failed fetches the next one waits 30 s, doubling up to 30 min.
     * Returns the domain now kept, or null when the fetch failed or was not due.
     */
    suspend fun fetchSharedDomain(context: Context): String? = mutex.withLock {
        val state = loadState(context)
        val now = System.currentTimeMillis()
        if (isUsable(state, now) && now - state.fetchedAtMs < REFRESH_INTERVAL_MS) {
            return@withLock state.domain
        }
        val failures = state.consecutiveRefreshFailures
        if (failures > 0 && now - state.lastAttemptAtMs < retryDelay(failures)) {
            return@withLock null
        }
        state.lastAttemptAtMs = now
        val fetched = DomainRepository.fetchDomain(ApiKeys.DOMAIN_FETCH_URL)
        val result = synchronized(state) {
            if (fetched != null && !(fetched == state.deadHost && now < state.deadUntilMs)) {
                if (fetched != state.domain) {
                    // A new host starts with a clean record.
                    state.consecutiveTransportFailures = 0
                    state.quarantineUntilMs = 0L
                }
                state.domain = fetched
                state.fetchedAtMs = now
                state.consecutiveRefreshFailures = 0
                fetched
            } else {
                state.consecutiveRefreshFailures++
                null
            }
        }
        saveState(context, state)
        result
    }

    /** The domain to use, refreshed first when the kept one is unusable or old. */
    @JvmStatic
    suspend fun resolveDomainAsync(context: Context): String {
        val state = loadState(context)
        val startTime = System.currentTimeMillis()
        if (isUsable(state, startTime) && startTime - state.fetchedAtMs < REFRESH_INTERVAL_MS) {
            return state.domain!!
        }
        fetchSharedDomain(context)
        return fallbackToDefault(context, state, System.currentTimeMillis())
    }

    /** A request to [domain] got an answer. */
    @JvmStatic
    fun reportReachable(context: Context, domain: String) {
        val state = loadState(context)
        val now = System.currentTimeMillis()
        val changed = synchronized(state) {
            if (domain != state.domain) return
            val changed = state.consecutiveTransportFailures != 0 || now - state.lastReachableAtMs > 60_000L
            state.consecutiveTransportFailures = 0
            state.lastReachableAtMs = now
            changed
        }
        if (changed) saveState(context, state)
    }

    /** A request to [domain] failed without an answer; the kept domain is quarantined after a run of these. */
    @JvmStatic
    fun reportTransportFailure(context: Context, domain: String) {
        val state = loadState(context)
        synchronized(state) {
            if (domain != state.domain) return
            state.consecutiveTransportFailures++
            if (state.consecutiveTransportFailures >= MAX_TRANSPORT_FAILURES) {
                state.quarantineUntilMs = System.currentTimeMillis() + QUARANTINE_MS
                state.consecutiveTransportFailures = 0
            }
        }
        saveState(context, state)
    }

    /** [domain] does not resolve: the kept domain is not used for [DEAD_HOST_MS]. */
    @JvmStatic
    fun markDeadHost(context: Context, domain: String) {
        val state = loadState(context)
        synchronized(state) {
            if (domain != state.domain) return
            state.deadHost = domain
            state.deadUntilMs = System.currentTimeMillis() + DEAD_HOST_MS
        }
        saveState(context, state)
    }

    private fun retryDelay(failures: Int): Long =
        (RETRY_BASE_MS shl (failures - 1).coerceIn(0, 6)).coerceAtMost(RETRY_MAX_MS)
}
