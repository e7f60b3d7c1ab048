package io.zallator.mobile.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;

/**
 * Reactive tunnel watchdog, running on its own handler thread:
 *
 * <ul>
 *   <li><b>Cheap step</b> (re-bind) on a default-network change, on wake after a long screen-off
 *       and on stall detection;</li>
 *   <li><b>Expensive step</b> (destroy and recreate the tunnel) when a network or wake re-bind
 *       did not restore the handshake, and only in {@link #MODE_FULL}.</li>
 * </ul>
 *
 * <p>The spacing and budget decisions are made by {@link TunnelWatchdogPolicy}.
 *
 * <p>All state is confined to the handler thread (callbacks and posted runnables only). The only
 * exception is {@link #lastRepairElapsedMs()}, which may be read from any thread.
 */
final class TunnelWatchdog {

    /**
     * Mode values compared against host.mode(): MODE_OFF suppresses checks and repairs, and only
     * MODE_FULL lets a failed re-bind escalate to a rebuild.
     */
    static final int MODE_OFF = 0;
    static final int MODE_REBIND = 1;
    static final int MODE_FULL = 2;

    private static final String TAG = "ExampleApp/Watchdog";
    private static final long CHECK_PERIOD_MS = 30_000L;
    /** How long to wait after a repair action before asking whether the handshake recovered. */
    private static final long VERIFY_AFTER_MS = 15_000L;
    /** Debounce before a network- or wake-triggered re-bind; the default network flaps during
     *  handover. */
    private static final long NETWORK_SETTLE_MS = 3_000L;
    /** Screen ON after being off at least this long => a re-bind is requested. */
    private static final long WAKE_MIN_OFF_MS = 30_000L;
    /** Fallback delay for the re-bind after a network change when no validation edge arrives. */
    private static final long NETWORK_VALIDATE_WAIT_MS = 12_000L;

    /** What the watchdog drives on the active backend. */
    public interface Host {
        /** Active mode (MODE_*): gates repairs and decides whether rebuild is offered. */
        int mode();
        /** Lightweight counter snapshot; null when none is available. */
        TunnelWatchdogPolicy.Snapshot snapshot();
        /** Cheap step: re-bind. Returns whether it was performed. */
        boolean rebind(TunnelWatchdog watchdog);
        /** Expensive step: destroy and recreate the tunnel. Returns whether it was performed. */
        boolean rebuild(TunnelWatchdog watchdog);
    }

    private final Context context;
    private final Host host;
    private final HandlerThread thread = new HandlerThread("TunnelWatchdog");
    private final Handler handler;
    private final TunnelWatchdogPolicy policy = new TunnelWatchdogPolicy();

    // ---- confined to the handler thread ----
    private volatile boolean stopped;
    private boolean screenOn = true;
    /** Elapsed-realtime of the last screen-off; -1 = screen on and no off-period pending. */
    private long screenOffAt = -1;

    private Network network;

    /** The default network is currently gone (onLost without an onAvailable successor): tunnel
     *  repair is pointless until a replacement default appears. */
    private boolean networkLost;
    private boolean awaitingValidated;
    private boolean repairPending;
    private boolean verifyingRebuild;
    private boolean rebuildAllowed;
    private String rebindReason = "";
    private TunnelWatchdogPolicy.Snapshot lastCheck;
    private TunnelWatchdogPolicy.Snapshot atRepair;

    private volatile NetworkCallback networkCallback;
    private volatile BroadcastReceiver screenReceiver;

    public TunnelWatchdog(Context context, Host host) {
        // The application context is kept so that registering and unregistering both receivers go
        // through the same context.
        this.context = context.getApplicationContext();
        this.host = host;
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void start() {
        // Posted rather than run inline so screenOn and networkLost are written on the handler
        // thread. The callbacks registered below post to the same queue, so this initial state is
        // set before any of them runs.
        handler.post(() -> {
            final PowerManager power =
                    (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Without a PowerManager the screen is assumed on, so stall checks still run.
            screenOn = power == null || power.isInteractive();
            // With no active network at start, assume no default exists until one shows up.
            if (network == null) {
                final ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null && cm.getActiveNetwork() == null) {
                    networkLost = true;
                }
            }
        });
        registerNetworkCallback();
        registerScreenReceiver();
        // The first check only records a baseline, because lastCheck is still null.
        handler.postDelayed(check, CHECK_PERIOD_MS);
    }

    /** Tear down: drains the handler queue, unregisters both receivers and quits the thread. */
    public void stop() {
        // Set first so a runnable that is already executing bails out at its next stopped test.
        // removeCallbacksAndMessages(null) then drops everything still queued.
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        final NetworkCallback nc = networkCallback;
        // Cleared before unregistering so a second stop() skips the unregister.
        networkCallback = null;
        if (nc != null) {
            final ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                try {
                    cm.unregisterNetworkCallback(nc);
                } catch (RuntimeException ignored) {}
            }
        }
        final BroadcastReceiver sr = screenReceiver;
        screenReceiver = null;
        if (sr != null) {
            try {
                context.unregisterReceiver(sr);
            } catch (RuntimeException ignored) {}
        }
        // quitSafely lets messages already due run; they see stopped and return.
        thread.quitSafely();
    }

    /** Default-network change: schedule a re-bind. Handler thread. */
    private void onNetworkAvailable(Network net) {
        // Counts as a change only after a loss or a switch to a different network. The first
        // network reported while network is still null, or the same network delivered again, is
        // just recorded.
        final boolean changed = networkLost || (network != null && !network.equals(net));
        network = net;
        networkLost = false;
        if (!changed) {
            return;
        }
        // Counter deltas across a network switch must not be judged as a stall.
        lastCheck = null;
        awaitingValidated = true;
        rebindReason = "network";
        // Fallback in case the validation edge never arrives; onNetworkValidated reschedules it
        // sooner.
        handler.removeCallbacks(rebind);
        handler.postDelayed(rebind, NETWORK_VALIDATE_WAIT_MS);
    }

    /** The default network went away. Handler thread. */
    private void onNetworkLost(Network net) {
        // A loss of a network other than the current default is ignored.
        if (net.equals(network)) {
            networkLost = true;
        }
    }

    /** Run on the handler thread by the WatchdogAction the network callback posts. */
    static void dispatchOnLost(TunnelWatchdog watchdog, Network net) {
        watchdog.onNetworkLost(net);
    }

    static void dispatchOnAvailable(TunnelWatchdog watchdog, Network net) {
        watchdog.onNetworkAvailable(net);
    }

    /** A NET_CAPABILITY_VALIDATED edge for the current network after a change: request the
     *  re-bind now. Handler thread. */
    private void onNetworkValidated(Network net, boolean validated) {
        // Only the first validated edge for the current network acts. Later capability updates, or
        // edges for another network, are ignored.
        if (validated && awaitingValidated && net.equals(network)) {
            awaitingValidated = false;
            requestRebind("network");
        }
    }

    private void registerNetworkCallback() {
        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        final NetworkCallback callback = new NetworkCallback() {
            @Override
            public void onAvailable(Network net) {
                // Every callback only posts to the handler, because below API O the callback is
                // registered without the handler and does not run on the handler thread.
                handler.post(new WatchdogAction(TunnelWatchdog.this, net, 1));
            }

            @Override
            public void onCapabilitiesChanged(Network net, NetworkCapabilities caps) {
                // Only the boolean crosses to the handler thread, not the capabilities object.
                final boolean validated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                handler.post(() -> onNetworkValidated(net, validated));
            }

            @Override
            public void onLost(Network net) {
                handler.post(new WatchdogAction(TunnelWatchdog.this, net, 0));
            }
        };
        final NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                cm.registerBestMatchingNetworkCallback(request, callback, handler);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cm.registerDefaultNetworkCallback(callback, handler);
            } else {
                cm.registerDefaultNetworkCallback(callback);
            }
            networkCallback = callback;
        } catch (RuntimeException ignored) {
            // Registration is best-effort; the watchdog runs without network-change re-binds.
        }
    }

    private void registerScreenReceiver() {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                final String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    screenOn = false;
                    screenOffAt = SystemClock.elapsedRealtime();
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    screenOn = true;
                    // Example: off at 100 000 ms and on at 140 000 ms gives 40 s, which is at
                    // least 30 s, so a wake re-bind is requested.
                    final boolean longOff = screenOffAt >= 0
                            && SystemClock.elapsedRealtime() - screenOffAt >= WAKE_MIN_OFF_MS;
                    screenOffAt = -1;
                    lastCheck = null; // the away-time delta must not look like a stall
                    if (longOff) {
                        requestRebind("wake");
                    }
                }
            }
        };
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        try {
            // API 33 takes an explicit export flag.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, null, handler, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter, null, handler);
            }
            screenReceiver = receiver;
        } catch (RuntimeException ignored) {
            // Registration is best-effort; the watchdog runs without wake re-binds.
        }
    }

    /** A stall re-binds immediately; network and wake triggers wait NETWORK_SETTLE_MS. */
    private void requestRebind(String reason) {
        if (stopped) {
            return;
        }
        rebindReason = reason;
        handler.removeCallbacks(rebind);
        // A later request replaces a pending one, including the 12 s network fallback, and its
        // reason wins.
        handler.postDelayed(rebind, "stale".equals(reason) ? 0 : NETWORK_SETTLE_MS);
    }

    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            if (stopped || host.mode() == MODE_OFF) {
                return;
            }
            // With no default network the attempt is dropped without consuming the re-bind gap.
            if (networkLost) {
                return;
            }
            final long now = SystemClock.elapsedRealtime();
            // Network and wake re-binds use the fixed minimum gap; stall re-binds the growing one.
            final boolean stale = "stale".equals(rebindReason);
            // Example: with 2 failed repairs, a stall re-bind needs 80 s since the last one, while
            // network and wake re-binds need only 20 s.
            if (!policy.mayRebind(now, !stale)) {
                return;
            }
            final TunnelWatchdogPolicy.Snapshot snap = host.snapshot();
            // Without a snapshot there is no baseline to verify against, so the re-bind is not
            // performed.
            if (stopped || snap == null) {
                return;
            }
            if (host.rebind(TunnelWatchdog.this)) {
                // A validated edge arriving later must not trigger a second re-bind.
                awaitingValidated = false;
                policy.onRebind(now);
                lastRepairAt = now;
                atRepair = snap;
                verifyingRebuild = false;
                rebuildAllowed = !stale; // only network and wake repairs may escalate to a rebuild
                repairPending = true;
                handler.removeCallbacks(verify);
                handler.postDelayed(verify, VERIFY_AFTER_MS);
            }
        }
    };

    private final Runnable verify = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            final TunnelWatchdogPolicy.Snapshot snap = host.snapshot();
            // Checked again because stop() may run on another thread while host.snapshot()
            // executes.
            if (stopped) {
                return;
            }
            if (snap == null) {
                // Nothing to judge, and no rebuild may be attempted without a snapshot.
                repairPending = false;
                return;
            }
            if (TunnelWatchdogPolicy.recovered(atRepair, snap)) {
                policy.onRecovered();
                finishRepair(snap);
                return;
            }
            // This is the verification after a rebuild, so no further escalation happens.
            if (verifyingRebuild) {
                policy.onFailed();
                finishRepair(snap);
                return;
            }
            final long now = SystemClock.elapsedRealtime();
            if (rebuildAllowed && host.mode() == MODE_FULL && policy.mayRebuild(now)) {
                if (host.rebuild(TunnelWatchdog.this)) {
                    policy.onRebuild(now);
                    lastRepairAt = now;
                    // The baseline is taken after the rebuild, not from the pre-rebuild snapshot.
                    atRepair = host.snapshot();
                    verifyingRebuild = true;
                    // repairPending stays true, so periodic checks keep skipping until this second
                    // verification finishes.
                    handler.postDelayed(this, VERIFY_AFTER_MS);
                    return;
                }
            }
            // Reached when escalation is not allowed, not permitted by the budget, or the host did
            // not perform the rebuild.
            policy.onFailed();
            finishRepair(snap);
        }
    };

    private void finishRepair(TunnelWatchdogPolicy.Snapshot snap) {
        repairPending = false;
        verifyingRebuild = false;
        rebuildAllowed = false;
        // The next stall check compares against post-repair counters.
        lastCheck = snap;
    }

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            // Rescheduled before the early returns so the periodic check survives screen-off,
            // pending repairs and MODE_OFF.
            handler.postDelayed(this, CHECK_PERIOD_MS);
            if (!screenOn || repairPending || host.mode() == MODE_OFF) {
                return;
            }
            final TunnelWatchdogPolicy.Snapshot snap = host.snapshot();
            // Wall-clock seconds, because handshakeSec is compared in the same unit.
            if (TunnelWatchdogPolicy.looksDead(lastCheck, snap, System.currentTimeMillis() / 1000L)) {
                requestRebind("stale");
            }
            // Stored even when null, which makes the next check unclassifiable.
            lastCheck = snap;
        }
    };

    /** Elapsed-realtime of the last repair action; -1 if none. */
    private static volatile long lastRepairAt = -1;

    /**
     * Static, so it is shared by every watchdog instance in the process.
     */
    public static long lastRepairElapsedMs() {
        return lastRepairAt;
    }
}
