/*
 * Runs one WireGuard tunnel at a time in the userspace engine (WgGo) on a tun device obtained from
 * the nested VpnService. setState resolves TOGGLE, takes any current tunnel down and then brings
 * the requested one up through setStateInternal. That step waits for the service, builds the tun
 * device with applyConfig, and passes the device's fd, with the text of readObfsSettings followed
 * by toUserspaceString, to wgTurnOn. currentTunnel, currentConfig, currentTunnelHandle and
 * currentTun are the shared state: turnOff resets the handle and the tun device, and the service's
 * onDestroy clears the tunnel when the system stops the service. The static vpnService future
 * links the backend to the live service instance and is replaced each time that instance is
 * destroyed.
 */
package io.zallator.mobile.backend;

import android.content.Context;
import android.content.Intent;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.Log;

import app.core.ConfigParser;

import io.zallator.mobile.backend.engine.WgGo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The userspace backend: wireguard-go on a tun device from {@link VpnService}. One tunnel runs at
 * a time; bringing another up takes the current one down first.
 */
public final class GoBackend implements Backend {
    private static final String TAG = "Zallator/GoBackend";

    /**
     * Set by setAlwaysOnCallback and invoked from VpnService.onStartCommand when the start did not
     * come from this app; it may be null, and the call is then skipped.
     */
    private static AlwaysOnCallback alwaysOnCallback;
    /**
     * Completed by the service in onCreate or onStartCommand, and waited on for up to 2 s by
     * setStateInternal; onDestroy replaces it so the next bring-up waits for a new instance rather
     * than using a destroyed one.
     */
    private static CompletableFuture<VpnService> vpnService = new CompletableFuture<>();

    private final Context context;
    private ConfigParser currentConfig;
    private Tunnel currentTunnel;
    /**
     * -1 means no engine is running; any other value is the handle wgTurnOn returned, and a
     * negative return from wgTurnOn counts as a refusal.
     */
    private int currentTunnelHandle = -1;
    /** The tun device; the engine reads and writes it while the tunnel is up. */
    private ParcelFileDescriptor currentTun;

    public GoBackend(final Context context) {
        this.context = context;
    }

    /** Called when the system starts the VPN service by itself (always-on VPN). */
    public interface AlwaysOnCallback {
        void alwaysOnTriggered();
    }

    public static void setAlwaysOnCallback(final AlwaysOnCallback cb) {
        alwaysOnCallback = cb;
    }

    @Override
    public Set<String> getRunningTunnelNames() {
        // The handle check makes a tunnel count as running only while the engine is live, not
        // merely while currentTunnel is set.
        if (currentTunnel != null && currentTunnelHandle != -1) return Collections.singleton(currentTunnel.getName());
        return Collections.emptySet();
    }

    @Override
    public Tunnel.State getState(final Tunnel tunnel) {
        // Compares object identity with currentTunnel only and ignores the handle, so the result
        // is UP for exactly the tunnel object last brought up.
        return currentTunnel == tunnel ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    @Override
    public Statistics getStatistics(final Tunnel tunnel) {
        final Statistics stats = new Statistics();
        if (tunnel != currentTunnel || currentTunnelHandle == -1) return stats;
        // The engine answers with key=value lines in which each peer's block starts with its
        // public_key line.
        final String config = WgGo.wgGetConfig(currentTunnelHandle);
        if (config == null) return stats;
        String key = null;
        long rx = 0, tx = 0, handshakeSec = 0, handshakeNsec = 0;
        // The appended empty public_key line flushes the last peer. Example: public_key=<hex>,
        // rx_bytes=100, tx_bytes=50, last_handshake_time_sec=2 and
        // last_handshake_time_nsec=500000000 are added at the sentinel as (100, 50, 2*1000 +
        // 500000000/1000000 = 2500 ms). The sentinel's own key then becomes null because its
        // length is exactly 11.
        for (final String line : (config + "public_key=\n").split("\\n")) {
            if (line.startsWith("public_key=")) {
                if (key != null) stats.add(key, rx, tx, handshakeSec * 1000 + handshakeNsec / 1_000_000);
                // 11 is the length of "public_key="; the hex key is turned back into base64 so it
                // matches the key form used in the config.
                key = line.length() > 11 ? hexToBase64(line.substring(11)) : null;
                // Resets the counters so that a peer with no counter lines reports 0 rather than
                // the previous peer's values.
                rx = tx = handshakeSec = handshakeNsec = 0;
            } else if (line.startsWith("rx_bytes=")) {
                // Each substring offset is the length of its prefix (9, 24 and 25); Long.parseLong
                // throws on a non-numeric value.
                rx = Long.parseLong(line.substring(9));
            } else if (line.startsWith("tx_bytes=")) {
                tx = Long.parseLong(line.substring(9));
            } else if (line.startsWith("last_handshake_time_sec=")) {
                handshakeSec = Long.parseLong(line.substring(24));
            } else if (line.startsWith("last_handshake_time_nsec=")) {
                handshakeNsec = Long.parseLong(line.substring(25));
            }
        }
        return stats;
    }

    @Override
    public Map<String, String> getObfsInfo(final Tunnel tunnel) {
        if (tunnel != currentTunnel || currentTunnelHandle == -1) return Collections.emptyMap();
        return Backend.parseObfsInfo(WgGo.wgGetObfsInfo(currentTunnelHandle));
    }

    @Override
    public String getVersion() {
        return WgGo.wgVersion();
    }

    @Override
    public Tunnel.State setState(final Tunnel tunnel, Tunnel.State state, final ConfigParser config) throws Exception {
        final Tunnel.State originalState = getState(tunnel);
        // An UP tunnel toggles to DOWN, and a DOWN one toggles to UP.
        if (state == Tunnel.State.TOGGLE) state = originalState == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        // The config is compared by identity, so a new ConfigParser for the running tunnel
        // restarts it even when its contents are equal.
        if (state == originalState && tunnel == currentTunnel && config == currentConfig) return originalState;
        if (state == Tunnel.State.UP) {
            if (config == null) throw new IllegalArgumentException("No config for tunnel " + tunnel.getName());
            final Tunnel previous = currentTunnel;
            final ConfigParser previousConfig = currentConfig;
            // The current tunnel goes down first, even when it is the one being restarted with a
            // new config, so the bring-up starts with no engine running; its onStateChange(DOWN)
            // fires here.
            if (previous != null) setStateInternal(previous, null, Tunnel.State.DOWN);
            try {
                // If the rollback in the catch also throws, that exception propagates instead of
                // the original one.
                setStateInternal(tunnel, config, Tunnel.State.UP);
            } catch (final Exception e) {
                // The tunnel that was up before is brought back.
                if (previous != null) setStateInternal(previous, previousConfig, Tunnel.State.UP);
                throw e;
            }
        } else if (state == Tunnel.State.DOWN && tunnel == currentTunnel) {
            // A DOWN request for a tunnel that is not the current one changes nothing.
            setStateInternal(tunnel, null, Tunnel.State.DOWN);
        }
        // Reports the state that was actually reached rather than the requested one.
        return getState(tunnel);
    }

    private void setStateInternal(final Tunnel tunnel, final ConfigParser config, final Tunnel.State state) throws Exception {
        if (state == Tunnel.State.UP) {
            // prepare returns a non-null Intent while the user has not yet granted VPN consent to
            // this app.
            if (android.net.VpnService.prepare(context) != null) throw new IllegalStateException("VPN permission not granted");
            if (!vpnService.isDone()) context.startService(new Intent(context, VpnService.class));
            // Throws TimeoutException if the service has neither been created nor started within 2
            // s.
            final VpnService service = vpnService.get(2, TimeUnit.SECONDS);
            // Lets the service's onDestroy find this backend and report the tunnel down.
            service.owner = this;
            // Closes any engine or tun device still left over, so that only one tun fd is ever
            // held.
            turnOff();
            final android.net.VpnService.Builder builder = service.getBuilder();
            builder.setSession(tunnel.getName());
            applyConfig(builder, config);
            // establish returns null, for example when VPN consent has been revoked in the
            // meantime.
            currentTun = builder.establish();
            if (currentTun == null) throw new IllegalStateException("Unable to create tun device");
            currentTunnelHandle = WgGo.wgTurnOn(tunnel.getName(), currentTun.getFd(), readObfsSettings(context) + toUserspaceString(config));
            if (currentTunnelHandle < 0) {
                // Closes the tun device that was just established, so a refused config leaves no
                // half-built tunnel behind.
                turnOff();
                throw new IllegalStateException("wireguard-go refused the config of " + tunnel.getName());
            }
            currentTunnel = tunnel;
            currentConfig = config;
        } else {
            turnOff();
            currentTunnel = null;
            currentConfig = null;
        }
        // Runs on both paths after the fields have been updated, so a listener reading the backend
        // sees the new state.
        tunnel.onStateChange(state);
    }

    private void turnOff() throws IOException {
        // The engine is stopped before its fd is closed, so it is not left reading a closed
        // descriptor.
        if (currentTunnelHandle != -1) WgGo.wgTurnOff(currentTunnelHandle);
        currentTunnelHandle = -1;
        if (currentTun != null) currentTun.close();
        currentTun = null;
    }

    /**
     * Addresses, DNS, routes (the peers' allowed IPs), MTU and excluded apps of the tun device. The
     * texts are address literals (ConfigParser checked them), so InetAddress looks nothing up.
     */
    static void applyConfig(final android.net.VpnService.Builder builder, final ConfigParser config) throws Exception {
        // addDisallowedApplication throws NameNotFoundException for a package that is not
        // installed, and that exception aborts the whole bring-up.
        for (final String app : config.getIface().getExcludedApplications()) builder.addDisallowedApplication(app);
        for (final String address : config.getIface().getAddresses()) builder.addAddress(InetAddress.getByName(host(address)), prefix(address));
        for (final String dns : config.getIface().getDnsServers()) {
            // Names that are not addresses are search domains.
            if (dns.contains(":") || dns.matches("[0-9.]+")) builder.addDnsServer(InetAddress.getByName(dns));
            else builder.addSearchDomain(dns);
        }
        for (final ConfigParser.Peer peer : config.getPeers()) {
            for (final String network : peer.getAllowedIps()) builder.addRoute(InetAddress.getByName(host(network)), prefix(network));
        }
        final Integer mtu = config.getIface().getMtu();
        // 1280 is used when the config sets no MTU.
        builder.setMtu(mtu == null ? 1280 : mtu);
        // In blocking mode, the engine's reads on the fd wait for packets.
        builder.setBlocking(true);
    }

    static String host(final String network) {
        final int slash = network.indexOf('/');
        // With no '/', the whole text is the host.
        return slash < 0 ? network : network.substring(0, slash);
    }

    static int prefix(final String network) {
        final int slash = network.indexOf('/');
        // Throws NumberFormatException when the text after '/' is not a number.
        if (slash >= 0) return Integer.parseInt(network.substring(slash + 1));
        return network.contains(":") ? 128 : 32;
    }

    /** wireguard-go's "set" format: hex keys, one key=value a line. */
    private static String toUserspaceString(final ConfigParser config) {
        final StringBuilder out = new StringBuilder();
        // Keys are stored in base64 but must be hex in this format, for example 32 key bytes
        // become 64 hex digits.
        out.append("private_key=").append(base64ToHex(config.getIface().getPrivateKey())).append('\n');
        if (config.getIface().getListenPort() != null) out.append("listen_port=").append(config.getIface().getListenPort()).append('\n');
        // Tells the engine to drop any peers it had before the list that follows.
        out.append("replace_peers=true\n");
        for (final ConfigParser.Peer peer : config.getPeers()) {
            out.append("public_key=").append(base64ToHex(peer.getPublicKey())).append('\n');
            if (peer.getPresharedKey() != null) out.append("preshared_key=").append(base64ToHex(peer.getPresharedKey())).append('\n');
            if (peer.getEndpoint() != null) out.append("endpoint=").append(peer.getEndpoint()).append('\n');
            if (peer.getPersistentKeepalive() != null) {
                out.append("persistent_keepalive_interval=").append(peer.getPersistentKeepalive()).append('\n');
            }
            // Applies per peer, so only the allowed IPs listed here remain for that peer.
            out.append("replace_allowed_ips=true\n");
            for (final String network : peer.getAllowedIps()) out.append("allowed_ip=").append(network).append('\n');
        }
        return out.toString();
    }

    /**
     * The obfuscation and port-hopping profile for the engine: the server's (np_be_dev.txt,
     * np_be_prt.txt), then the local one (np_lo_dev.txt, np_lo_prt.txt), whose lines win.
     */
    static String readObfsSettings(final Context context) {
        final StringBuilder out = new StringBuilder();
        // Files are appended in array order; each is trimmed and ends with one newline, and a
        // missing file is skipped.
        for (final String name : new String[]{"np_be_dev.txt", "np_be_prt.txt", "np_lo_dev.txt", "np_lo_prt.txt"}) {
            final File file = new File(context.getFilesDir(), name);
            try {
                if (file.isFile()) out.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim()).append('\n');
            } catch (final IOException e) {
                // An unreadable file is logged and skipped, and the remaining files are still
                // read.
                Log.w(TAG, "Unreadable " + name, e);
            }
        }
        return out.toString();
    }

    private static String base64ToHex(final String key) {
        final StringBuilder hex = new StringBuilder();
        // Masking to 0..255 makes each byte give exactly two hex digits.
        for (final byte b : Base64.decode(key, Base64.NO_WRAP)) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    private static String hexToBase64(final String hex) {
        final byte[] bytes = new byte[hex.length() / 2];
        // Each pair of hex digits becomes one byte: 64 digits give 32 bytes, and an odd trailing
        // digit is dropped because the length is halved with truncation.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The VPN service wireguard-go's tun device comes from. */
    public static class VpnService extends android.net.VpnService {
        /**
         * Set by setStateInternal on each bring-up.
         */
        private GoBackend owner;

        public Builder getBuilder() {
            return new Builder();
        }

        @Override
        public void onCreate() {
            // Unblocks a setStateInternal that is waiting on the future; complete does nothing if
            // the future is already done.
            vpnService.complete(this);
            super.onCreate();
        }

        @Override
        public void onDestroy() {
            // If the system destroys the service while a tunnel is up, the engine is stopped, the
            // fd is closed and the tunnel is reported DOWN.
            if (owner != null) {
                final Tunnel tunnel = owner.currentTunnel;
                if (tunnel != null) {
                    try {
                        owner.turnOff();
                    } catch (final IOException e) {
                        Log.w(TAG, "Closing the tun device", e);
                    }
                    owner.currentTunnel = null;
                    owner.currentConfig = null;
                    tunnel.onStateChange(Tunnel.State.DOWN);
                }
            }
            // A fresh future makes the next bring-up start and wait for a new service instance.
            vpnService = new CompletableFuture<>();
            super.onDestroy();
        }

        @Override
        public int onStartCommand(final Intent intent, final int flags, final int startId) {
            // A service started without a prior onCreate still completes the future, for example
            // when the future was replaced after a destroy.
            vpnService.complete(this);
            // A start that did not come from this app is the system's always-on VPN.
            if (intent == null || intent.getComponent() == null || !intent.getComponent().getPackageName().equals(getPackageName())) {
                Log.d(TAG, "Service started by Always-on VPN feature");
                if (alwaysOnCallback != null) alwaysOnCallback.alwaysOnTriggered();
            }
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
