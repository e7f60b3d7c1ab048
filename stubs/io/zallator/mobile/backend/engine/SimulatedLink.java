// Stand-in support for the native tunnel engines (wireguard-go and xray-go run on a device, not
// here): one WireGuard peer link as those engines keep it. It does what the protocol does over time:
// a handshake at start and every 120 s, retried every 5 s while the peer does not answer (148 bytes
// out, 92 back), keepalives both ways at the configured interval, and port hopping after repeated
// handshake failures when the obfuscation settings ask for it. Time is SystemClock's, so a test can
// move it; whether the peer answers is the network's state, set with setPeerReachable.
package io.zallator.mobile.backend.engine;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SimulatedLink {
    static final long REKEY_AFTER_MS = 120_000;
    static final long REKEY_TIMEOUT_MS = 5_000;
    static final int INITIATION_BYTES = 148;
    static final int RESPONSE_BYTES = 92;
    static final int KEEPALIVE_BYTES = 32;

    private static final List<SimulatedLink> live = new ArrayList<>();
    private static boolean peerReachable = true;

    /** The network between this device and every peer: whether handshakes are answered. */
    public static void setPeerReachable(boolean reachable) {
        synchronized (live) {
            // Everything up to now happened under the old state.
            for (SimulatedLink link : live) link.advance();
            peerReachable = reachable;
        }
    }

    final String publicKey;
    final Map<String, String> settings;
    private String host;
    private int port;
    private final long keepaliveMs;
    private final long startedAt = SystemClock.elapsedRealtime();
    private long now = startedAt;
    private long nextAttempt = startedAt;
    private long nextKeepalive;
    private long tx, rx, lastHandshakeWallMs;
    private int failsInRow, hopCount, modeOk, modeFail;
    private long hopLastWallSec, firstHandshakeMs = -1;
    private String hopLastReason = "";

    SimulatedLink(String publicKey, String endpoint, int keepaliveSec, Map<String, String> settings) {
        this.publicKey = publicKey;
        this.settings = settings;
        int colon = endpoint == null ? -1 : endpoint.lastIndexOf(':');
        host = colon < 0 ? "" : endpoint.substring(0, colon);
        port = colon < 0 ? 0 : Integer.parseInt(endpoint.substring(colon + 1));
        keepaliveMs = keepaliveSec * 1000L;
        nextKeepalive = keepaliveMs > 0 ? startedAt + keepaliveMs : Long.MAX_VALUE;
        synchronized (live) {
            live.add(this);
        }
    }

    void close() {
        synchronized (live) {
            live.remove(this);
        }
    }

    /** A new socket: the next handshake is sent at once. */
    synchronized void rebind() {
        advance();
        nextAttempt = now;
        advance();
    }

    synchronized void advance() {
        final long target = SystemClock.elapsedRealtime();
        final long wallNow = System.currentTimeMillis();
        while (Math.min(nextAttempt, nextKeepalive) <= target) {
            if (nextAttempt <= nextKeepalive) {
                now = nextAttempt;
                handshake(wallNow - (target - now));
            } else {
                now = nextKeepalive;
                tx += KEEPALIVE_BYTES;
                if (peerReachable) rx += KEEPALIVE_BYTES;
                nextKeepalive += keepaliveMs;
            }
        }
        now = target;
    }

    private void handshake(long wallMs) {
        tx += INITIATION_BYTES;
        if (peerReachable) {
            rx += RESPONSE_BYTES;
            lastHandshakeWallMs = wallMs;
            if (firstHandshakeMs < 0) firstHandshakeMs = now - startedAt;
            failsInRow = 0;
            modeOk++;
            nextAttempt = now + REKEY_AFTER_MS;
            return;
        }
        failsInRow++;
        modeFail++;
        nextAttempt = now + REKEY_TIMEOUT_MS;
        hopIfAsked(wallMs);
    }

    /** With hop_enabled and hop_on_nohandshake on, moves to the next port of port_pool after hop_fail_threshold failures. */
    private void hopIfAsked(long wallMs) {
        final String pool = settings.get("port_pool");
        if (!"on".equals(settings.get("hop_enabled")) || !"on".equals(settings.get("hop_on_nohandshake"))
                || pool == null || pool.isEmpty()) return;
        int threshold = 3;
        try {
            threshold = Integer.parseInt(settings.get("hop_fail_threshold"));
        } catch (NumberFormatException ignored) {
        }
        if (failsInRow < threshold) return;
        final String[] ports = pool.split(",");
        int next = Integer.parseInt(ports[0].trim());
        for (int i = 0; i < ports.length; i++) {
            if (Integer.parseInt(ports[i].trim()) == port) {
                next = Integer.parseInt(ports[(i + 1) % ports.length].trim());
                break;
            }
        }
        port = next;
        failsInRow = 0;
        hopCount++;
        hopLastReason = "nohandshake";
        hopLastWallSec = wallMs / 1000;
    }

    synchronized long tx() {
        advance();
        return tx;
    }

    synchronized long rx() {
        advance();
        return rx;
    }

    synchronized long lastHandshakeWallMs() {
        advance();
        return lastHandshakeWallMs;
    }

    synchronized String endpoint() {
        return host + ":" + port;
    }

    /** The obfuscation and hopping state, one key=value a line. */
    synchronized String obfsInfo(String release) {
        advance();
        final Map<String, String> info = new LinkedHashMap<>();
        info.put("obfs_version", "1");
        info.put("obfs_release", release);
        info.put("obfuscation_mode", settings.getOrDefault("obfuscation_mode", "0"));
        info.put("mode_pool", settings.getOrDefault("mode_pool", ""));
        info.put("endpoint", endpoint());
        info.put("autoselect", settings.getOrDefault("autoselect", "0"));
        info.put("last_handshake_time_sec", Long.toString(lastHandshakeWallMs / 1000));
        info.put("hop_count", Integer.toString(hopCount));
        info.put("hop_last_reason", hopLastReason);
        info.put("hop_last_time_sec", Long.toString(hopLastWallSec));
        info.put("hop_mode_ok", Integer.toString(modeOk));
        info.put("hop_mode_fail", Integer.toString(modeFail));
        info.put("hop_first_handshake_ms", Long.toString(firstHandshakeMs));
        final StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : info.entrySet()) out.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        return out.toString();
    }

    /** key=value lines; later lines win. */
    static Map<String, String> parseSettings(String text) {
        final Map<String, String> map = new LinkedHashMap<>();
        if (text == null) return map;
        for (String line : text.split("\n")) {
            final int eq = line.indexOf('=');
            if (eq > 0) map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        return map;
    }
}
