// Stand-in for the xray-go native library (libxray-go.so) that XrayBackend drives on a device. It
// takes the same input (the tun descriptor and the JSON configuration XrayConfigBuilder writes, with
// its WireGuard outbound, routing and obfuscation settings) and reports what the engine reports
// (traffic and handshake of the outbound, the obfs info), keeping the outbound's peer as a
// SimulatedLink. A re-bind opens a new socket, so the next handshake goes out at once.
package io.zallator.mobile.backend.engine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class XrayGo {
    private static final String VERSION = "25.6.8";

    private static final class Instance {
        final int tunFd;
        final SimulatedLink link;
        final JSONObject config;

        Instance(int tunFd, SimulatedLink link, JSONObject config) {
            this.tunFd = tunFd;
            this.link = link;
            this.config = config;
        }
    }

    private static final Map<Integer, Instance> instances = new HashMap<>();
    private static int nextHandle;

    private XrayGo() {
    }

    /** Returns the instance handle, or -1 when the configuration is not JSON or has no WireGuard outbound. */
    public static synchronized int xrayStart(int tunFd, String configJson) {
        try {
            final JSONObject config = new JSONObject(configJson);
            final JSONObject wg = config.getJSONArray("outbounds").getJSONObject(0).getJSONObject("settings");
            final JSONObject peer = wg.getJSONArray("peers").getJSONObject(0);
            final SimulatedLink link = new SimulatedLink(peer.getString("publicKey"), peer.getString("endpoint"),
                    peer.optInt("keepAlive", 0), SimulatedLink.parseSettings(config.optString("obfs")));
            instances.put(nextHandle, new Instance(tunFd, link, config));
            return nextHandle++;
        } catch (JSONException | RuntimeException e) {
            return -1;
        }
    }

    public static synchronized void xrayStop(int handle) {
        final Instance instance = instances.remove(handle);
        if (instance == null) return;
        instance.link.close();
    }

    /** Replaces the routing part of a running instance's configuration. */
    public static synchronized boolean xrayUpdateRouting(int handle, String routingJson) {
        final Instance instance = instances.get(handle);
        if (instance == null) return false;
        try {
            instance.config.put("routing", new JSONObject(routingJson));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The routing part of a running instance's configuration. */
    public static synchronized String xrayRouting(int handle) {
        final Instance instance = instances.get(handle);
        return instance == null ? null : instance.config.optJSONObject("routing").toString();
    }

    public static synchronized boolean xrayRebind(int handle) {
        final Instance instance = instances.get(handle);
        if (instance == null) return false;
        instance.link.rebind();
        return true;
    }

    /** "key=value" lines: the outbound's peer key, uplink and downlink bytes and last handshake. */
    public static synchronized String xrayQueryStats(int handle) {
        final Instance instance = instances.get(handle);
        if (instance == null) return null;
        return "public_key=" + instance.link.publicKey + "\nuplink=" + instance.link.tx() + "\ndownlink=" + instance.link.rx()
                + "\nlast_handshake_time_ms=" + instance.link.lastHandshakeWallMs() + "\n";
    }

    public static synchronized String xrayObfsInfo(int handle) {
        final Instance instance = instances.get(handle);
        return instance == null ? null : instance.link.obfsInfo(VERSION);
    }

    public static String xrayVersion() {
        return VERSION;
    }
}
