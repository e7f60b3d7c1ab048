package io.zallator.mobile.backend;

import android.net.Network;

/**
 * Forwards a network event to the watchdog; {@code actionId} selects the handler.
 */
public final class WatchdogAction implements Runnable {
    public final int actionId;
    public final TunnelWatchdog$1 watchdog;
    public final Network network;

    public WatchdogAction(TunnelWatchdog$1 watchdog, Network network, int actionId) {
        this.actionId = actionId;
        this.watchdog = watchdog;
        this.network = network;
    }

    @Override
    public final void run() {
        // Only id 0 goes to dispatchOnLost. Every other value, not just 1, falls through to
        // dispatchOnAvailable.
        switch (this.actionId) {
            case 0:
                TunnelWatchdog$1.dispatchOnLost(this.watchdog, this.network);
                return;
            default:
                TunnelWatchdog$1.dispatchOnAvailable(this.watchdog, this.network);
                return;
        }
    }
}
