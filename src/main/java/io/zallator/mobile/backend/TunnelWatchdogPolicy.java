package io.zallator.mobile.backend;

import java.util.ArrayDeque;

/**
 * State of the tunnel watchdog that needs no Android: every decision made without a Handler or
 * clock is a method of this class. {@link TunnelWatchdog} feeds it snapshots and time and carries
 * out the decisions. The classification functions {@link #looksDead} and {@link #recovered} are
 * stateless.
 *
 * <p>The budget: a failure counter that only a recovered handshake clears; the stall re-bind gap
 * doubles per failed repair (20 s doubling to a 5 min cap) and rebuilds are additionally capped at
 * {@value #REBUILDS_PER_HOUR} per rolling hour.
 */
final class TunnelWatchdogPolicy {

    /** No handshake newer than this => handshake considered dead. */
    static final long HANDSHAKE_STALE_SEC = 180 + 15;
    /** Re-bind gap base; the growing gap doubles per failed repair up to REBIND_MAX_GAP_MS. */
    static final long REBIND_MIN_GAP_MS = 20_000;
    /**
     * 300 000 ms, which is reached after 4 failures (20 s << 4 = 320 s, capped to 300 s).
     */
    static final long REBIND_MAX_GAP_MS = 5 * 60_000;
    /** Minimum spacing between tunnel re-creations. */
    static final long REBUILD_MIN_GAP_MS = 120_000;
    static final int REBUILDS_PER_HOUR = 5;
    static final long HOUR_MS = 60 * 60_000L;

    /** Elapsed-realtime of the last performed re-bind; -1 = none yet (first one passes). */
    private long lastRebindAt = -1;
    /**
     * Only onRecovered resets this, so a rebuild or a successful re-bind alone does not shrink the
     * gap.
     */
    private int failedRepairs;
    /** Elapsed-realtime of rebuilds performed in the last hour (rolling window). */
    private final ArrayDeque<Long> rebuilds = new ArrayDeque<>();

    /**
     * Dead-handshake classification between two consecutive checks: TX advanced while RX stayed
     * flat and no handshake for HANDSHAKE_STALE_SEC => dead. Either snapshot null => not
     * classifiable.
     */
    public static boolean looksDead(Snapshot last, Snapshot current, long nowWallSec) {
        if (last == null || current == null) {
            return false;
        }
        // Both strict comparisons: equal counters count as no progress.
        final boolean txProgressed = current.tx > last.tx;
        final boolean rxProgressed = current.rx > last.rx;
        // A handshake of 0 or below is treated as never, so it always counts as stale. Example: tx
        // 1000 to 1200, rx flat at 500, handshake 200 s ago, which exceeds 195 s, gives dead.
        final long handshakeAgo = current.handshakeSec <= 0
                ? Long.MAX_VALUE
                : nowWallSec - current.handshakeSec;
        return txProgressed && !rxProgressed && handshakeAgo > HANDSHAKE_STALE_SEC;
    }

    /**
     * Whether {@code after} shows that the {@code before} failure is over: the handshake timestamp
     * or the received bytes grew; with no {@code before}, any handshake or received traffic counts.
     * Null {@code after} => not recovered.
     */
    public static boolean recovered(Snapshot before, Snapshot after) {
        if (after == null) {
            return false;
        }
        if (before == null) {
            return after.handshakeSec > 0 || after.rx > 0;
        }
        // Either signal is enough, so received traffic without a new handshake still counts as
        // recovered.
        return after.handshakeSec > before.handshakeSec || after.rx > before.rx;
    }

    /**
     * Growing re-bind gap: REBIND_MIN_GAP_MS, doubling per failed repair, capped.
     * Applies to stall re-binds; network and wake re-binds use REBIND_MIN_GAP_MS.
     */
    public long rebindGapMs() {
        // The shift is bounded at 4 so the value stays small before the cap. The sequence is 20,
        // 40, 80, 160 s, then 300 s.
        final long gap = REBIND_MIN_GAP_MS << Math.min(failedRepairs, 4);
        return Math.min(gap, REBIND_MAX_GAP_MS);
    }

    /**
     * May a re-bind be performed at {@code now}? With {@code minGapOnly} the fixed minimum gap
     * applies instead of the growing one.
     */
    public boolean mayRebind(long now, boolean minGapOnly) {
        final long gap = minGapOnly ? REBIND_MIN_GAP_MS : rebindGapMs();
        // This only decides. The gap starts from onRebind, which the caller invokes only after a
        // re-bind was actually performed.
        return lastRebindAt < 0 || now - lastRebindAt >= gap;
    }

    public void onRebind(long now) {
        lastRebindAt = now;
    }

    /** May a tunnel re-creation be performed at {@code now}? Prunes the hourly window first. */
    public boolean mayRebuild(long now) {
        // Entries exactly one hour old leave the window. Example: with 5 rebuilds inside the hour,
        // the next one waits until the oldest is 60 min old, plus at least 2 min since the newest.
        while (!rebuilds.isEmpty() && now - rebuilds.peekFirst() >= HOUR_MS) {
            rebuilds.pollFirst();
        }
        if (rebuilds.size() >= REBUILDS_PER_HOUR) {
            return false;
        }
        final Long last = rebuilds.peekLast();
        return last == null || now - last >= REBUILD_MIN_GAP_MS;
    }

    public void onRebuild(long now) {
        rebuilds.addLast(now);
    }

    /** A verified recovery — clears the failure counter. */
    public void onRecovered() {
        failedRepairs = 0;
    }

    /** A verification that saw no recovery — feeds the growing re-bind gap. */
    public void onFailed() {
        failedRepairs++;
    }

    public int failedRepairs() {
        return failedRepairs;
    }

    /** The three counters the policy reads, snapshot by the watchdog host. */
    public static final class Snapshot {
        final long rx;
        final long tx;
        final long handshakeSec;

        public Snapshot(long rx, long tx, long handshakeSec) {
            this.rx = rx;
            this.tx = tx;
            this.handshakeSec = handshakeSec;
        }
    }
}
