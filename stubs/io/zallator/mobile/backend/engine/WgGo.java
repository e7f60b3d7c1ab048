// Stand-in for the wireguard-go native library (libwg-go.so) that GoBackend drives on a device. It
// takes the same input (the tun descriptor and wireguard-go's "key=value" configuration, the
// obfuscation settings among its interface lines, before the peers) and reports what the engine
// reports (the configuration with live per-peer counters and handshake times, the obfs info),
// keeping each peer as a SimulatedLink.
package io.zallator.mobile.backend.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WgGo {
    private static final String VERSION = "0.0.20250522";

    private static final class Device {
        final String name;
        final int tunFd;
        final List<SimulatedLink> peers = new ArrayList<>();

        Device(String name, int tunFd) {
            this.name = name;
            this.tunFd = tunFd;
        }
    }

    private static final Map<Integer, Device> devices = new HashMap<>();
    private static int nextHandle;

    private WgGo() {
    }

    /** Returns the device handle, or -1 when the configuration has no private key or a peer no key. */
    public static synchronized int wgTurnOn(String ifName, int tunFd, String settings) {
        final Map<String, String> obfs = new HashMap<>();
        final List<Map<String, String>> peers = new ArrayList<>();
        boolean hasPrivateKey = false;
        Map<String, String> peer = null;
        for (String line : settings.split("\n")) {
            final int eq = line.indexOf('=');
            if (eq <= 0) continue;
            final String key = line.substring(0, eq);
            final String value = line.substring(eq + 1);
            if (key.equals("private_key")) {
                hasPrivateKey = value.length() == 64;
            } else if (key.equals("public_key")) {
                peer = new HashMap<>();
                peers.add(peer);
                peer.put(key, value);
            } else if (peer != null && (key.equals("endpoint") || key.equals("persistent_keepalive_interval"))) {
                peer.put(key, value);
            } else if (peer == null) {
                obfs.put(key, value);
            }
        }
        if (!hasPrivateKey) return -1;
        final Device device = new Device(ifName, tunFd);
        for (Map<String, String> p : peers) {
            if (p.get("public_key").length() != 64) return -1;
            final String keepalive = p.get("persistent_keepalive_interval");
            device.peers.add(new SimulatedLink(p.get("public_key"), p.get("endpoint"),
                    keepalive == null ? 0 : Integer.parseInt(keepalive), obfs));
        }
        devices.put(nextHandle, device);
        return nextHandle++;
    }

    public static synchronized void wgTurnOff(int handle) {
        final Device device = devices.remove(handle);
        if (device == null) return;
        for (SimulatedLink link : device.peers) link.close();
    }

    /** wireguard-go's "get" answer: per peer its key, endpoint, handshake time and byte counters. */
    public static synchronized String wgGetConfig(int handle) {
        final Device device = devices.get(handle);
        if (device == null) return null;
        final StringBuilder out = new StringBuilder();
        for (SimulatedLink link : device.peers) {
            final long handshake = link.lastHandshakeWallMs();
            out.append("public_key=").append(link.publicKey).append('\n')
                    .append("endpoint=").append(link.endpoint()).append('\n')
                    .append("last_handshake_time_sec=").append(handshake / 1000).append('\n')
                    .append("last_handshake_time_nsec=").append(handshake % 1000 * 1_000_000).append('\n')
                    .append("tx_bytes=").append(link.tx()).append('\n')
                    .append("rx_bytes=").append(link.rx()).append('\n');
        }
        return out.toString();
    }

    public static synchronized String wgGetObfsInfo(int handle) {
        final Device device = devices.get(handle);
        if (device == null || device.peers.isEmpty()) return null;
        return device.peers.get(0).obfsInfo(VERSION);
    }

    public static String wgVersion() {
        return VERSION;
    }
}
