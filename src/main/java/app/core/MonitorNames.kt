package app.core

import android.content.Context
import io.zallator.mobile.viewmodel.VPNViewModel

/*
 * The names VpnConnectionMonitor reads the view model's state by, each pointed at the view
 * model's own member.
 */

internal val VPNViewModel.context: Context get() = getContext()

/** Repairs tried since the last healthy check. */
internal var VPNViewModel.verifyAttempts: Int
    get() = recheckCount
    set(value) {
        recheckCount = value
    }

/** Posted when the tunnel is confirmed again after a refresh. */
internal val VPNViewModel.diagnosisHint get() = verifiedEventLive

internal val VPNViewModel.watchdogRemainingMs: Long get() = getWatchdogRemainingMs()
