/*
 * Brings tunnels up and down by writing each config to a temporary file and running wg-quick as
 * root through RootShell. The kernel's interface list from wg show decides which tunnels count as
 * up. runningConfigs keeps the config each tunnel was brought up with, so setState can take a
 * tunnel down with that config and recognise a call that changes nothing. With multipleTunnels
 * off, bringing up a tunnel that is down first takes down every tunnel in runningConfigs.
 */
package io.zallator.mobile.backend;

import android.content.Context;
import android.util.Log;

import app.core.ConfigParser;

import io.zallator.mobile.util.RootShell;
import io.zallator.mobile.util.ToolsInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The kernel backend: the kernel's WireGuard module driven by wg and wg-quick through the root
 * shell. Unless multiple tunnels are allowed, bringing one tunnel up takes the others down.
 */
public final class WgQuickBackend implements Backend {
    private static final String TAG = "Zallator/WgQuickBackend";

    private final File localTemporaryDir;
    private final RootShell rootShell;
    private final ToolsInstaller toolsInstaller;
    /**
     * Only tunnels this backend brought up are in this map; tunnels started in any other way are
     * missing from it.
     */
    private final Map<Tunnel, ConfigParser> runningConfigs = new HashMap<>();
    private volatile boolean multipleTunnels;

    public WgQuickBackend(final Context context, final RootShell rootShell, final ToolsInstaller toolsInstaller) {
        localTemporaryDir = new File(context.getCacheDir(), "tmp");
        this.rootShell = rootShell;
        this.toolsInstaller = toolsInstaller;
    }

    /** Whether the running kernel has the WireGuard module. */
    public static boolean hasKernelSupport() {
        return new File("/sys/module/wireguard").exists();
    }

    public void setMultipleTunnels(final boolean on) {
        multipleTunnels = on;
    }

    @Override
    public Set<String> getRunningTunnelNames() {
        final List<String> output = new ArrayList<>();
        try {
            // A non-zero exit status or an empty output means no tunnels are running; an exception
            // is logged and treated the same way.
            if (rootShell.run(output, "wg show interfaces") != 0 || output.isEmpty()) return Collections.emptySet();
        } catch (final Exception e) {
            Log.w(TAG, "Unable to enumerate running tunnels", e);
            return Collections.emptySet();
        }
        // wg puts all interface names on one line, separated by spaces.
        return new HashSet<>(Arrays.asList(output.get(0).split(" ")));
    }

    @Override
    public Tunnel.State getState(final Tunnel tunnel) {
        // Each call runs a root shell command, so a setState call runs at least one.
        return getRunningTunnelNames().contains(tunnel.getName()) ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    /** From `wg show <name> dump`: after the interface line, one tab-separated line per peer. */
    @Override
    public Statistics getStatistics(final Tunnel tunnel) throws Exception {
        final Statistics stats = new Statistics();
        final List<String> output = new ArrayList<>();
        // The tunnel name is single-quoted for the shell; a non-zero status gives empty
        // statistics.
        if (rootShell.run(output, String.format("wg show '%s' dump", tunnel.getName())) != 0) return stats;
        for (final String line : output) {
            final String[] parts = line.split("\\t");
            // public key, preshared key, endpoint, allowed IPs, latest handshake (s), rx, tx, keepalive
            if (parts.length != 8) continue;
            // The interface line has a different field count and is skipped by the check above.
            // Handshake seconds become milliseconds, for example 1500 becomes 1500000, and 0 still
            // means no handshake.
            stats.add(parts[0], Long.parseLong(parts[5]), Long.parseLong(parts[6]), Long.parseLong(parts[4]) * 1000);
        }
        return stats;
    }

    @Override
    public String getVersion() throws Exception {
        final List<String> output = new ArrayList<>();
        if (rootShell.run(output, "cat /sys/module/wireguard/version") != 0 || output.isEmpty()) {
            throw new IllegalStateException("Unable to determine kernel module version");
        }
        return output.get(0);
    }

    @Override
    public Tunnel.State setState(final Tunnel tunnel, Tunnel.State state, final ConfigParser config) throws Exception {
        final Tunnel.State originalState = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) state = originalState == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        // Identity comparison with the stored config: the same state with another ConfigParser
        // object still goes on.
        if (state == originalState && config == runningConfigs.get(tunnel)) return originalState;
        if (state == Tunnel.State.UP) {
            toolsInstaller.ensureToolsAvailable();
            // Only a tunnel going from DOWN to UP takes the others down; restarting a tunnel that
            // is already up leaves the others running.
            if (!multipleTunnels && originalState == Tunnel.State.DOWN) {
                // Iterates over a copy because each setStateInternal call removes its entry from
                // runningConfigs.
                for (final Map.Entry<Tunnel, ConfigParser> running : new ArrayList<>(runningConfigs.entrySet())) {
                    setStateInternal(running.getKey(), running.getValue(), Tunnel.State.DOWN);
                }
            }
            // A new config for a running tunnel means down, then up with it.
            if (originalState == Tunnel.State.UP) setStateInternal(tunnel, runningConfigs.get(tunnel), Tunnel.State.DOWN);
            setStateInternal(tunnel, config, Tunnel.State.UP);
        } else if (originalState == Tunnel.State.UP) {
            setStateInternal(tunnel, runningConfigs.get(tunnel), Tunnel.State.DOWN);
        }
        // Returns the requested state without reading it back from wg.
        return state;
    }

    private void setStateInternal(final Tunnel tunnel, final ConfigParser config, final Tunnel.State state) throws Exception {
        if (config == null) throw new IllegalArgumentException("No config for tunnel " + tunnel.getName());
        localTemporaryDir.mkdirs();
        // wg-quick takes the interface name from the file name, so the file is named after the
        // tunnel.
        final File tempFile = new File(localTemporaryDir, tunnel.getName() + ".conf");
        try (final FileOutputStream stream = new FileOutputStream(tempFile, false)) {
            stream.write(config.toWgQuickString().getBytes(StandardCharsets.UTF_8));
        }
        // Only UP and DOWN reach this point, giving for example wg-quick up
        // '<cache>/tmp/wg0.conf'.
        final String command = String.format("wg-quick %s '%s'", state.toString().toLowerCase(), tempFile.getAbsolutePath());
        final int result;
        try {
            result = rootShell.run(null, command);
        } finally {
            // Deleted in finally, so the file is removed even when the run throws.
            tempFile.delete();
        }
        if (result != 0) throw new IllegalStateException("wg-quick failed with status " + result);
        // The map and the tunnel are updated only after wg-quick succeeds.
        if (state == Tunnel.State.UP) runningConfigs.put(tunnel, config);
        else runningConfigs.remove(tunnel);
        tunnel.onStateChange(state);
    }
}
