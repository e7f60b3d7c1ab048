package io.zallator.mobile.backend;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Traffic counters of one tunnel as its engine reported them, per peer (keyed by the peer's public
 * key in base64), with the time of each peer's latest handshake.
 */
public class Statistics {

    public static final class PeerStats {
        private final long rxBytes;
        private final long txBytes;
        private final long latestHandshakeEpochMillis;

        public PeerStats(final long rxBytes, final long txBytes, final long latestHandshakeEpochMillis) {
            this.rxBytes = rxBytes;
            this.txBytes = txBytes;
            this.latestHandshakeEpochMillis = latestHandshakeEpochMillis;
        }

        public long rxBytes() {
            return rxBytes;
        }

        public long txBytes() {
            return txBytes;
        }

        /** 0 when the peer never completed a handshake. */
        public long latestHandshakeEpochMillis() {
            return latestHandshakeEpochMillis;
        }
    }

    private final Map<String, PeerStats> stats = new LinkedHashMap<>();
    private final long readAt = SystemClock.elapsedRealtime();

    public void add(final String key, final long rxBytes, final long txBytes, final long latestHandshakeEpochMillis) {
        stats.put(key, new PeerStats(rxBytes, txBytes, latestHandshakeEpochMillis));
    }

    /** Older than 900 ms: a fresh read is due. */
    public boolean isStale() {
        return SystemClock.elapsedRealtime() - readAt > 900;
    }

    public PeerStats peer(final String key) {
        return stats.get(key);
    }

    public List<String> peers() {
        return new ArrayList<>(stats.keySet());
    }

    public long totalRx() {
        long rx = 0;
        for (final PeerStats stat : stats.values()) rx += stat.rxBytes;
        return rx;
    }

    public long totalTx() {
        long tx = 0;
        for (final PeerStats stat : stats.values()) tx += stat.txBytes;
        return tx;
    }
}
