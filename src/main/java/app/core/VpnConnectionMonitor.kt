/*
 * Runs a suspending loop that asks the view model for a health result each round, reclassifies
 * inconclusive results, and maps each outcome to protection-state updates, a diagnosis, a watchdog
 * wait or a repair attempt. The local flags fresh, forceFull and silent are passed to every health
 * check. Each branch rewrites them, and so does the nested wait helper, so each round decides how
 * the next one checks. The loop ends by break when the app is in the background, a server change
 * is flagged, the tunnel is not connected, a wait returns false or the check is aborted.
 * Cancellation is rethrown, while any other error resets a transient protection state to NONE.
 */
package app.core

import android.os.SystemClock
import io.zallator.mobile.api.models.SmartStatusConfig
import io.zallator.mobile.model.VPNState
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import core.ProtectionState
import core.RatingPrompt as StatusNotifier
import core.VerifyResult as HealthResult
import core.EventLogger as AnalyticsEvent
import kotlinx.coroutines.isActive
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.min

/**
 * Connection watchdog: checks tunnel health in rounds, diagnoses failures and
 * escalates through a watchdog wait and repair attempts.
 */
object VpnConnectionMonitor {

    /**
     * Runs while [scope] is active: checks health every round, diagnoses failures
     * and escalates through the watchdog wait and repair attempts. An unexpected
     * error ends monitoring and clears a transient protection state.
     */
    suspend fun monitor(
        scope: CoroutineScope,
        viewModel: VPNViewModel,
        initialFresh: Boolean,
        initialForceFull: Boolean,
        initialSilent: Boolean,
        config: SmartStatusConfig
    ) {
        try {
            if (!viewModel.hasNetworkConnection()) {
                // Without a network, the baseline moves up to now, so any received proof older
                // than this moment no longer counts. maxOf keeps a baseline that is already later
                // from moving back.
                viewModel.setVerifyBaseline(maxOf(viewModel.verifyBaselineAt, System.currentTimeMillis()))
            }

            var fresh = initialFresh
            var forceFull = initialForceFull
            var silent = initialSilent
            // This flag is set when a FAILED round with a pending recheck is retried once before
            // repair. Any outcome other than FAILED clears it again.
            var interruptedRepair = false

            /**
             * Waits for [ms] in steps of at most 5 s, flagging a pending recheck whenever
             * monitoring is not allowed. Returns false when monitoring is not allowed
             * afterwards (flagging a pending verification) or the tunnel is no longer
             * connected; on success the next round runs as a non-fresh, forced full check.
             */
            suspend fun awaitStableConnection(ms: Long): Boolean {
                // Every caller breaks on false, so a zero or negative interval from config ends
                // monitoring instead of spinning.
                if (ms <= 0) return false
                var left = ms
                while (left > 0) {
                    // The wait is split into steps of at most 5000 ms. For example, 12000 ms runs
                    // as delays of 5000, 5000 and 2000.
                    val chunk = min(left, 5000L)
                    delay(chunk)
                    left -= chunk
                    // This is checked after each step, so a pause is remembered even if monitoring
                    // is allowed again by the end of the wait. The flag is only ever set here,
                    // never cleared.
                    if (!VPNViewModel.isMonitoringAllowed()) viewModel.pendingRecheck = true
                }
                if (!VPNViewModel.isMonitoringAllowed()) {
                    viewModel.pendingVerify = true
                    return false
                }
                if (viewModel.vpnState.value != VPNState.CONNECTED) return false
                // These writes go to the variables of the enclosing monitor call, so after any
                // successful wait the next round is a non-fresh, forced full check.
                fresh = false
                forceFull = true
                return true
            }

            while (scope.isActive) {
                // The flags come from the branch that ran in the previous round. silent takes
                // effect only in the first round, because it is cleared right after.
                var effectiveHealth = viewModel.checkConnectionHealth(config, fresh, forceFull, silent)
                silent = false
                // An inconclusive round counts as a failure while a diagnosis is shown
                // or the baseline lies after the last peer contact.
                var inconclusiveAsFailure = false
                if (effectiveHealth == HealthResult.INCONCLUSIVE && viewModel.diagnosisFlow.value != null) {
                    effectiveHealth = HealthResult.FAILED
                    inconclusiveAsFailure = true
                }
                // This rule needs a recorded peer contact. For example, with lastPeerSeenAt at
                // 1000 and verifyBaselineAt at 2000, the round counts as FAILED.
                if (effectiveHealth == HealthResult.INCONCLUSIVE &&
                    viewModel.lastPeerSeenAt > 0L &&
                    viewModel.verifyBaselineAt > viewModel.lastPeerSeenAt
                ) {
                    effectiveHealth = HealthResult.FAILED
                    inconclusiveAsFailure = true
                }
                // Without any peer contact yet, an inconclusive round is handled as FAILED_RX.
                if (effectiveHealth == HealthResult.INCONCLUSIVE && viewModel.lastPeerSeenAt == 0L) {
                    effectiveHealth = HealthResult.FAILED_RX
                }
                // Clearing this on FAILED_RX and every other non-FAILED result means the single
                // extra round in step 1 only spans consecutive FAILED rounds.
                if (effectiveHealth != HealthResult.FAILED) interruptedRepair = false

                when (effectiveHealth) {
                    HealthResult.FAILED_RX -> {
                        if (!VPNViewModel.isAppForeground()) {
                            viewModel.pendingVerify = true
                            break
                        }
                        if (viewModel.isServerChanging.value == true) break

                        val (diagnosis, sent, received) = viewModel.diagnoseConnection(config)
                        // diagnoseConnection suspends, so cancellation during it is raised here
                        // and is rethrown below without resetting the state.
                        coroutineContext.ensureActive()
                        if (viewModel.vpnState.value != VPNState.CONNECTED) break
                        // Any diagnosis other than our side is applied and rechecked after
                        // recheckAfterProblemMs. The wait helper makes that next round non-fresh
                        // and forced full.
                        if (diagnosis != DiagnosisResult.OUR_SIDE) {
                            viewModel.applyDiagnosis(diagnosis, sent, received, config)
                            if (!awaitStableConnection(config.recheckAfterProblemMs)) break
                            continue
                        }

                        // Our side: a recent enough received handshake proves protection.
                        viewModel.diagnosisFlow.value = null
                        // Recording contact now stops later inconclusive rounds from being turned
                        // into FAILED_RX. It also moves the baseline comparison to this moment.
                        viewModel.lastPeerSeenAt = System.currentTimeMillis()
                        // When no proof exists, the age is Long.MAX_VALUE, so it exceeds any
                        // limit. For example, proof received 30000 ms ago with hsProofAgeMs 60000
                        // gives an age within the limit.
                        val proofAge = if (viewModel.lastVerifiedRx > 0L) System.currentTimeMillis() - viewModel.lastVerifiedRx else Long.MAX_VALUE
                        if (proofAge > config.hsProofAgeMs || viewModel.lastVerifiedRx < viewModel.verifyBaselineAt) {
                            // A stale proof or one older than the baseline does not downgrade
                            // PROTECTED. Any other state becomes NONE.
                            if (viewModel.protectionStateLive.value != ProtectionState.PROTECTED) {
                                viewModel.protectionStateLive.postValue(ProtectionState.NONE)
                            }
                        } else {
                            // The previous state is read before posting, so it decides whether
                            // analytics fire and whether the hint is posted.
                            val wasProtected = viewModel.protectionStateLive.value
                            viewModel.protectionStateLive.postValue(ProtectionState.PROTECTED)
                            if (wasProtected != ProtectionState.PROTECTED) AnalyticsEvent.track(viewModel.context, "vpn_verified", "hs_probe")
                            viewModel.saveLastVerifiedAt()
                            if (wasProtected == ProtectionState.REFRESHING && VPNViewModel.isAppForeground()) viewModel.diagnosisHint.postValue(SystemClock.elapsedRealtime())
                            if (viewModel.lastVerifyForced) {
                                if (VPNViewModel.isAppForeground()) {
                                    try {
                                        StatusNotifier(viewModel.context).track(1, 0)
                                    } catch (e: Throwable) {
                                        // best effort only
                                    }
                                }
                                // The flag is cleared even when the app is in the background, so
                                // the notifier runs at most once for each time the flag is set.
                                viewModel.lastVerifyForced = false
                            }
                        }
                        if (!awaitStableConnection(config.monitorIntervalMs)) break
                    }
                    HealthResult.FAILED -> {
                        // This uses the same gating and diagnosis as FAILED_RX. Only an our-side
                        // diagnosis reaches the repair steps below.
                        if (!VPNViewModel.isAppForeground()) {
                            viewModel.pendingVerify = true
                            break
                        }
                        if (viewModel.isServerChanging.value == true) break

                        val (diagnosis, sent, received) = viewModel.diagnoseConnection(config)
                        coroutineContext.ensureActive()
                        if (viewModel.vpnState.value != VPNState.CONNECTED) break
                        if (diagnosis != DiagnosisResult.OUR_SIDE) {
                            viewModel.applyDiagnosis(diagnosis, sent, received, config)
                            if (!awaitStableConnection(config.recheckAfterProblemMs)) break
                            continue
                        }

                        // Step 1: a recheck flagged while monitoring was paused comes before repair.
                        if (viewModel.pendingRecheck) {
                            // A failure that was only derived from an inconclusive result, after a
                            // pause, goes through the received-proof path (tracked as idle_probe)
                            // instead of repair.
                            if (inconclusiveAsFailure) {
                                viewModel.diagnosisFlow.value = null
                                val probeRecoverAt = System.currentTimeMillis()
                                viewModel.lastPeerSeenAt = probeRecoverAt
                                val probeProofAge = if (viewModel.lastVerifiedRx > 0L) System.currentTimeMillis() - viewModel.lastVerifiedRx else Long.MAX_VALUE
                                val wasProtectedForProbe = viewModel.protectionStateLive.value
                                if (probeProofAge <= config.hsProofAgeMs && viewModel.lastVerifiedRx >= viewModel.verifyBaselineAt) {
                                    viewModel.protectionStateLive.postValue(ProtectionState.PROTECTED)
                                    if (wasProtectedForProbe != ProtectionState.PROTECTED) AnalyticsEvent.track(viewModel.context, "vpn_verified", "idle_probe")
                                    viewModel.saveLastVerifiedAt()
                                    if (wasProtectedForProbe == ProtectionState.REFRESHING && VPNViewModel.isAppForeground()) viewModel.diagnosisHint.postValue(SystemClock.elapsedRealtime())
                                } else if (wasProtectedForProbe != ProtectionState.PROTECTED) {
                                    viewModel.protectionStateLive.postValue(ProtectionState.NONE)
                                }
                                if (!awaitStableConnection(config.monitorIntervalMs)) break
                                continue
                            }
                            // The first real failure after a pause is retried with a forced full,
                            // non-fresh check. A second consecutive failure falls through with the
                            // flag cleared.
                            if (!interruptedRepair) {
                                fresh = false
                                forceFull = true
                                interruptedRepair = true
                                continue
                            }
                            interruptedRepair = false
                        }

                        // Step 2: watchdog freeze wins over normal repair
                        val freezeMs = viewModel.watchdogRemainingMs
                        // The full remaining watchdog time is waited in one delay, not in steps.
                        // The next round is then non-fresh and not forced.
                        if (freezeMs > 0L) {
                            viewModel.protectionStateLive.postValue(ProtectionState.REPAIRING)
                            delay(freezeMs)
                            fresh = false
                            forceFull = false
                            continue
                        }
                        // While pendingRecheck stays set, repair is skipped and the problem is
                        // reported below. verifyAttempts counts across rounds and is reset only on
                        // VERIFIED. For example, with repairAttempts 3, the fourth consecutive
                        // failure is reported without repair.
                        if (!viewModel.pendingRecheck && viewModel.verifyAttempts < config.repairAttempts) {
                            viewModel.verifyAttempts++
                            AnalyticsEvent.track(viewModel.context, "vpn_repair", "n=${viewModel.verifyAttempts}")
                            val didRepair = viewModel.repairConnection(config)
                            if (didRepair) {
                                // After a successful repair, the next round runs fresh and
                                // unforced, without any wait.
                                fresh = true
                                forceFull = false
                                continue
                            }
                        }

                        // No repair left or it failed: report the problem as our side.
                        viewModel.applyDiagnosis(DiagnosisResult.OUR_SIDE, sent, received, config)
                        // This is reached when repair failed, attempts ran out or a recheck is
                        // pending.
                        if (!awaitStableConnection(config.recheckAfterProblemMs)) break
                    }
                    HealthResult.INCONCLUSIVE -> {
                        // REFRESHING falls back to PROTECTED, and PROTECTED and PROBLEM stay as
                        // they are. Every other state becomes NONE.
                        if (viewModel.protectionStateLive.value == ProtectionState.REFRESHING) {
                            viewModel.protectionStateLive.postValue(ProtectionState.PROTECTED)
                        } else if (viewModel.protectionStateLive.value != ProtectionState.PROTECTED && viewModel.protectionStateLive.value != ProtectionState.PROBLEM) {
                            viewModel.protectionStateLive.postValue(ProtectionState.NONE)
                        }
                        if (!awaitStableConnection(config.monitorIntervalMs)) break
                    }
                    HealthResult.VERIFIED -> {
                        val wasProtected = viewModel.protectionStateLive.value
                        val verifyNow = System.currentTimeMillis()
                        viewModel.protectionStateLive.postValue(ProtectionState.PROTECTED)
                        // Recording contact here keeps later inconclusive rounds out of the
                        // FAILED_RX path until the baseline passes this time.
                        viewModel.lastPeerSeenAt = verifyNow
                        viewModel.saveLastVerifiedAt()
                        if (wasProtected == ProtectionState.REFRESHING) {
                            AnalyticsEvent.track(viewModel.context, "vpn_verified", "resume")
                            if (VPNViewModel.isAppForeground()) viewModel.diagnosisHint.postValue(SystemClock.elapsedRealtime())
                        } else if (wasProtected != ProtectionState.PROTECTED) {
                            AnalyticsEvent.track(viewModel.context, "vpn_verified")
                        }
                        if (viewModel.lastVerifyForced) {
                            if (VPNViewModel.isAppForeground()) {
                                try {
                                    StatusNotifier(viewModel.context).track(1, 0)
                                } catch (e: Throwable) {
                                    // best effort only
                                }
                            }
                            viewModel.lastVerifyForced = false
                        }
                        // Resetting the counter and the diagnosis gives the next failure the full
                        // repair budget and a clean diagnosis check.
                        viewModel.verifyAttempts = 0
                        viewModel.diagnosisFlow.value = null
                        if (!awaitStableConnection(config.monitorIntervalMs)) break
                    }
                    // ABORTED ends monitoring and leaves the protection state as it is.
                    HealthResult.ABORTED -> break
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation propagate. The state reset below does not run in that
            // case.
            throw e
        } catch (e: Throwable) {
            // Do not leave a transient checking state behind after an unexpected error.
            val state = viewModel.protectionStateLive.value
            // Only these four transient states are reset. PROTECTED, PROBLEM and NONE are left
            // unchanged.
            if (state == ProtectionState.CHECKING || state == ProtectionState.RECHECKING ||
                state == ProtectionState.REPAIRING || state == ProtectionState.REFRESHING
            ) {
                viewModel.protectionStateLive.postValue(ProtectionState.NONE)
            }
        }
    }

}
