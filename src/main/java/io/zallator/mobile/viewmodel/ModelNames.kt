/*
 * Extension properties that let the view model read the app's scope and the backend models under
 * its own names. Each is a getter without a backing field, so every read goes to the model's
 * current value, and the file keeps no state of its own. Nothing needs to be called first. Each
 * name takes its nullability and type from the field it reads, except the three that return a
 * constant null.
 */
package io.zallator.mobile.viewmodel

import io.zallator.mobile.Application
import io.zallator.mobile.api.models.APIResponse
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.api.models.ServiceUser
import io.zallator.mobile.api.models.SmartStatusConfig
import io.zallator.mobile.api.models.SubPanel
import kotlinx.coroutines.CoroutineScope

/*
 * The names the view model reads the app's objects and the backend's models by, each pointed at
 * the field that holds the value. Where the model has no such field (the backend sends none), the
 * value reads as absent.
 */

internal val Application.applicationScope: CoroutineScope get() = scope

/**
 * Nullable, so callers must handle a response without its main config before reading any of the
 * MainConfig names below.
 */
internal val APIResponse.data: MainConfig? get() = main

internal val MainConfig.keyConfig: String? get() = keyData
internal val MainConfig.keyAction: String? get() = switchState
internal val MainConfig.expiresAt: Long? get() = subExpireTs
internal val MainConfig.status: String? get() = activation

/**
 * Unlike MainConfig.status this one is non-null, so code shared between the two types must widen
 * it to String?.
 */
internal val SubPanel.status: String get() = state
internal val SubPanel.expiresAt: Long? get() = validUntil
/**
 * Always null, as are ServiceUser.id and ServiceUser.servers below; a caller that iterates it must
 * treat null as no servers.
 */
internal val SubPanel.servers: List<Any?>? get() = null

internal val ServiceUser.active: Boolean get() = available
internal val ServiceUser.id: Any? get() = null
internal val ServiceUser.servers: List<Any?>? get() = null

/**
 * Units follow the suffix on both sides: the Ms names are milliseconds, subExpiryGraceHours is
 * hours, and maxRepairAttempts is a count passed through unchanged.
 */
internal val SmartStatusConfig.initialGraceMs: Long get() = verifyDelayMs
internal val SmartStatusConfig.initialHandshakeMaxAgeMs: Long get() = handshakeLookbackMs
internal val SmartStatusConfig.handshakeMaxAgeMs: Long get() = handshakeStaleMs
internal val SmartStatusConfig.minRxBytes: Long get() = rxMinBytes
internal val SmartStatusConfig.maxRepairAttempts: Int get() = repairAttempts
internal val SmartStatusConfig.repairEnabled: Boolean get() = resumeRepair
internal val SmartStatusConfig.domesticProbeUrls: List<String> get() = probeRuUrls
internal val SmartStatusConfig.foreignProbeUrls: List<String> get() = probeForeignUrls
internal val SmartStatusConfig.noHandshakeTimeoutMs: Long get() = verifyFailFastMs
internal val SmartStatusConfig.periodicCheckMs: Long get() = monitorIntervalMs
internal val SmartStatusConfig.backgroundCheckMs: Long get() = recheckAfterProblemMs
internal val SmartStatusConfig.diagnosisCooldownMs: Long get() = diagDialogCooldownMs
internal val SmartStatusConfig.recheckCooldownMs: Long get() = hsProofAgeMs
internal val SmartStatusConfig.connectedRecheckMs: Long get() = resumeVisibleAfterMs
internal val SmartStatusConfig.txOnlyGraceMs: Long get() = resumeBeatMs
internal val SmartStatusConfig.verifiedCacheMs: Long get() = coldStartProofMaxAgeMs
internal val SmartStatusConfig.notifyOurSide: Boolean get() = showDialogOurSide
internal val SmartStatusConfig.notifyWhitelist: Boolean get() = showDialogWhitelist
internal val SmartStatusConfig.notifyNoInternet: Boolean get() = showDialogNoInternet
internal val SmartStatusConfig.checkSubExpiry: Boolean get() = subExpiryEnabled
internal val SmartStatusConfig.subExpiryGraceHours: Int get() = subExpiryBufferHours
internal val SmartStatusConfig.notifySubExpired: Boolean get() = showDialogSubExpired
