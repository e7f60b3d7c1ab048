/*
 * Carries one network event (a watchdog, a Network and an action code) and, when run, calls the
 * matching static dispatcher on TunnelWatchdog with the stored watchdog and network.
 */
package io.zallator.mobile.backend;

import android.net.Network;

/**
 * Forwards a network event to the watchdog; {@code actionId} selects the handler.
 */
public final class WatchdogAction implements Runnable {
    public final int actionId;
    public final TunnelWatchdog watchdog;
    public final Network network;

    public WatchdogAction(TunnelWatchdog watchdog, Network network, int actionId) {
        this.actionId = actionId;
        this.watchdog = watchdog;
        this.network = network;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                TunnelWatchdog.dispatchOnLost(this.watchdog, this.network);
                return;
            // Every code except 0 lands here, so any nonzero actionId counts as available.
            default:
                TunnelWatchdog.dispatchOnAvailable(this.watchdog, this.network);
                return;
        }
    }
}
