/*
 * Drives QR payment sessions for a paywall: startPolling launches pollOnce on scope for a tvKey
 * and method, and pollOnce stores the outcome as a PollState in states under the key
 * "tvKey:method". Payment ids are kept per tvKey in idsByKey and mapped back in keysById.
 * settledStates marks payments that have ended, and suppressedKeys marks keys whose next request
 * must replace the current QR. settlePending later checks issued payments, and the first paid one
 * sets planState through publishPlan.
 */
package app.core

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import io.zallator.mobile.api.models.APIError
import io.zallator.mobile.api.models.PayQrResponse
import io.zallator.mobile.api.models.PayStatusResponse
import io.zallator.mobile.api.models.TvPaywallPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PaymentStatusTracker(
    private val appContext: Context,
    private val scope: CoroutineScope,
    private val plans: List<TvPaywallPlan>,
    private val cooldownMs: Long
) {
    private val states = SnapshotStateMap<String, PollState>()
    private val settledStates = SnapshotStateMap<Long, Boolean>()
    private var sequence = 0
    val planState = mutableStateOf<PlanResult?>(null)

    private val jobs = hashMapOf<String, Job>()
    private val planLookup = hashMapOf<String, Long>()
    private val idsByKey = hashMapOf<String, Long>()
    /**
     * Insertion-ordered, so settlePending sees payments in the order they were first issued.
     */
    private val keysById = linkedMapOf<Long, String>()
    /**
     * A key here makes the next startPolling skip reusing a still-valid QR and makes pollOnce send
     * the hit flag.
     */
    private val suppressedKeys = hashSetOf<String>()
    private val methodsByKey = hashMapOf<String, String>()
    private val failureCounts = hashMapOf<String, Int>()

    private var rotation = 0
    private var pollFailed = false

    /** The QR states by key, which the one-screen paywall reads (PaywallComponents). */
    val sessions: SnapshotStateMap<String, PollState> get() = states

    /** Whether a payment was issued for this tvKey. */
    fun hasSession(tvKey: String): Boolean = idsByKey.containsKey(tvKey)

    fun keyFor(tvKey: String, method: String): String {
        return "$tvKey:$method"
    }

    fun isPaid(tvKey: String): Boolean {
        val id = idsByKey[tvKey] ?: return false
        return settledStates[id] == true
    }

    /**
     * Returns the running job for the key, null when the shown QR is still within its cooldown and
     * was issued for this same method, or else a new job. Example: a QR issued 20 s ago with a 60
     * s cooldown returns null, while the same call after 70 s suppresses the key and launches a
     * fresh request.
     */
    fun startPolling(tvKey: String, method: String, immediate: Boolean = false, keepError: Boolean = false): Job? {
        val key = keyFor(tvKey, method)

        val existing = jobs[key]
        if (existing != null && existing.isActive) {
            return existing
        }

        val state = states[key]
        if (immediate) {
            suppressedKeys.add(key)
        }

        if (state is ReadyState && suppressedKeys.contains(key).not()) {
            if (cooldownRemaining(state) <= 0L) {
                suppressedKeys.add(key)
            } else if (methodsByKey[tvKey] == method) {
                return null
            }
        }

        // A shown QR code or an error is kept on screen unless asked otherwise
        val keepState = when (state) {
            is ReadyState -> immediate.not()
            is ErrorState -> keepError
            else -> false
        }
        if (keepState.not()) {
            states[key] = PollState.Idle
        }

        val job = scope.launch {
            pollOnce(tvKey, method, key)
        }

        jobs[key] = job
        return job
    }

    private suspend fun pollOnce(tvKey: String, method: String, key: String) {
        val paymentId = idsByKey[tvKey]
        // True only when the key is suppressed and a payment for this tvKey was already issued.
        val hit = paymentId != null && suppressedKeys.contains(key)

        val result = withContext(Dispatchers.IO) {
            payApi(appContext).requestQr(tvKey, method, paymentId, hit)
        }

        when (result) {
            is ApiResult.Success -> {
                val response: PayQrResponse = result.value
                val payId = response.payId
                val code = response.result

                // result 1 is the only code treated as success; any other code becomes a failure
                // carrying the server's title and message.
                if (code == 1) {
                    if (response.status == "paid") {
                        if (payId != null) {
                            idsByKey[tvKey] = payId
                            keysById[payId] = tvKey
                        }
                        val status = payId?.let { fetchStatus(it) }
                        publishPlan(tvKey, status?.subUntil)
                    } else {
                        val qrUrl = response.qrUrl
                        // A non-paid answer counts only with both a payment id and a non-blank QR
                        // URL; issuing it resets settlement, suppression and the failure count for
                        // this key.
                        if (payId != null && qrUrl != null && qrUrl.isBlank().not()) {
                            idsByKey[tvKey] = payId
                            keysById[payId] = tvKey
                            settledStates.remove(payId)
                            suppressedKeys.remove(key)
                            failureCounts.remove(key)
                            methodsByKey[tvKey] = method
                            sequence++
                            states[key] = ReadyState(
                                response,
                                SystemClock.elapsedRealtime(),
                                sequence
                            )
                        } else {
                            markFailed(tvKey, key, paymentId)
                        }
                    }
                } else {
                    markFailed(tvKey, key, paymentId, response.title, response.message)
                }
            }
            is ApiResult.Error -> {
                val error: APIError = result.value
                if (error.errorCode == "PARSE_ERROR") {
                    markFailed(tvKey, key, paymentId)
                } else {
                    markFailed(tvKey, key, paymentId, error.title, error.message)
                }
            }
            is ApiResult.Expired -> {
                // Expired auth gets its own flag and is not counted by markFailed.
                states[key] = ErrorState(
                    errorTitle = null,
                    errorMessage = null,
                    authExpired = true
                )
            }
            else -> {
                markFailed(tvKey, key, paymentId)
            }
        }
    }

    private fun markFailed(
        tvKey: String,
        key: String,
        paymentId: Long?,
        title: String? = null,
        message: String? = null
    ) {
        states[key] = ErrorState(
            errorTitle = title,
            errorMessage = message,
            authExpired = false
        )

        // Example: with payment 7 stored for tvKey, the third failure without a success in between
        // removes it, so the next pollOnce sends no payment id; keysById keeps 7, so settlePending
        // still checks it.
        val count = (failureCounts[key] ?: 0) + 1
        failureCounts[key] = count

        // After three failures the stored payment for this key is dropped
        if (paymentId != null && count >= 3 && idsByKey[tvKey] == paymentId) {
            idsByKey.remove(tvKey)
            methodsByKey.remove(tvKey)
            failureCounts.remove(key)
        }
    }

    suspend fun settlePending(activeTvKey: String?) {
        pollFailed = false
        val pending = keysById.keys.filterNot { settledStates[it] == true }
        if (pending.isEmpty()) return

        // The active tvKey's payment is used only while it is still pending.
        val active = activeTvKey?.let(idsByKey::get)?.takeIf { pending.contains(it) }
        val rest = pending.filterNot { it == active }

        // The active payment is checked first, then one of the others in turn
        val candidates = buildList {
            if (active != null) add(active)
            // rotation grows on each call; with the same three other payments, successive calls
            // check rest[0], rest[1], rest[2], then rest[0] again.
            if (rest.isNotEmpty()) add(rest[rotation++ % rest.size])
        }

        for (id in candidates) {
            // A plan already published, here or by pollOnce, ends the check.
            if (planState.value != null) return

            // A failed status request skips this payment.
            val response = fetchStatus(id) ?: continue

            when (response.status) {
                "paid" -> publishPlan(keysById[id], response.subUntil)
                "failed" -> {
                    if (settledStates[id] == true) continue

                    // A failed payment is settled so it is not checked again, and each state key
                    // of its tvKey is suppressed so the next startPolling asks for a new QR.
                    settledStates[id] = true
                    val key = keysById[id]
                    if (key != null) {
                        val prefix = "$key:"
                        val list = states.keys.filter { it.startsWith(prefix) }
                        suppressedKeys.addAll(list)
                    }
                    runCatching { Analytics.logPlan(key.orEmpty(), "bank") }
                }
            }
        }
    }

    private fun publishPlan(tvKey: String?, subUntil: Long?) {
        // The first paid payment wins; later calls leave planState unchanged.
        if (planState.value != null) return

        // Falls back to the first plan; plans must not be empty, as first() throws otherwise.
        val plan = plans.firstOrNull { it.planType == tvKey }
            ?: plans.first()

        runCatching { Analytics.logScreen(plan.planType.orEmpty()) }
        planState.value = PlanResult(plan = plan, subUntil = subUntil)
    }

    /**
     * Milliseconds left from issuedAt: expiresIn seconds, raised to at least 60, when positive,
     * otherwise cooldownMs. Example: expiresIn 30 gives 60000 ms, so a QR issued 45000 ms ago has
     * 15000 ms left; the result never drops below zero.
     */
    internal fun cooldownRemaining(p: ReadyState): Long {
        val ttl = p.response.expiresIn
            ?.takeIf { it > 0L }
            ?.let { maxOf(60L, it) * 1000L }
            ?: cooldownMs

        val remaining = ttl - (SystemClock.elapsedRealtime() - p.issuedAt)
        return if (remaining < 0L) 0L else remaining
    }

    private suspend fun fetchStatus(paymentId: Long): PayStatusResponse? {
        val result = withContext(Dispatchers.IO) {
            payApi(appContext).getPaymentStatus(paymentId)
        }
        // Only a successful call whose body has result 1 counts; anything else returns null and
        // sets pollFailed, which settlePending clears when it starts.
        val status = (result as? ApiResult.Success)?.value
        val response = if (status != null && status.result == 1) {
            status
        } else {
            null
        }
        if (response == null) {
            pollFailed = true
        }
        return response
    }
}
