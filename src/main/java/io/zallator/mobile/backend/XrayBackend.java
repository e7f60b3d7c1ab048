package io.zallator.mobile.backend;

import app.core.ResultDispatchTask;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.core.ConfigParser;

import io.zallator.mobile.backend.engine.XrayGo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The Xray backend: the xray engine on a tun device from {@link VpnService}, with the tunnel's
 * WireGuard peer as its outbound and the app's split routing (services, watched domains, LAN and
 * app bypass). One tunnel runs at a time. While it is up a {@link TunnelWatchdog} watches it, with
 * this backend as its host.
 */
public final class XrayBackend implements Backend, TunnelWatchdog.Host {
    private static final String TAG = "Zallator/XrayBackend";
    /**
     * Starts the service with an immediate foreground notification; handleStart treats it like an
     * always-on start when no tunnel is up.
     */
    public static final String ACTION_BOOT_RESTORE = "io.zallator.mobile.action.BOOT_RESTORE";
    /**
     * The action of the notification's stop button, which handleStart handles.
     */
    public static final String ACTION_STOP = "io.zallator.mobile.action.STOP";
    private static final String PREFS = "xray_backend";
    private static final String CHANNEL = "vpn";
    /**
     * A fixed id, so each startForeground call replaces the same notification.
     */
    private static final int NOTIFICATION_ID = 7402;

    private static AlwaysOnCallback alwaysOnCallback;
    private static OnRevokeListener revokeListener;
    private static OnUserStopListener userStopListener;
    private static boolean debugLogging;
    /**
     * Same role as in GoBackend: completed by the service in onCreate or onStartCommand, waited on
     * for up to 2 s in setStateInternal, and replaced in onDestroy.
     */
    private static CompletableFuture<VpnService> vpnService = new CompletableFuture<>();

    private final Context context;
    private ConfigParser currentConfig;
    private Tunnel currentTunnel;
    /**
     * -1 means no engine; any other value is the handle xrayStart returned.
     */
    private int currentHandle = -1;
    private ParcelFileDescriptor currentTun;
    private TunnelWatchdog watchdog;
    /**
     * The three routing inputs are read again at each start and by applyRouting; each setter
     * replaces its value and pushes it to a running engine.
     */
    private String servicesCidrs;
    private String watchDomains;
    private int routingMode;

    public XrayBackend(final Context context) {
        // Holds the application context, so the backend keeps no activity alive.
        this.context = context.getApplicationContext();
        // The routing files from the last service-list sync, so routing survives a restart.
        servicesCidrs = readFile("services_cidrs.txt");
        // The file keeps one domain per line, while the field uses the comma form of
        // setWatchDomainsData: "a.com\nb.com" becomes "a.com,b.com".
        watchDomains = readFile("watch_domains.txt").replace('\n', ',');
        try {
            // A missing file reads as "", which parseInt rejects, so the mode falls back to 0.
            routingMode = Integer.parseInt(readFile("routing_mode.txt").trim());
        } catch (final NumberFormatException e) {
            routingMode = 0;
        }
    }

    /** Called when the system starts the VPN service by itself (always-on VPN, boot restore). */
    public interface AlwaysOnCallback {
        void alwaysOnTriggered();
    }

    /** Called when the system takes the VPN away (another VPN app, or the user in Settings). */
    public interface OnRevokeListener {
        void onRevoke();
    }

    /** Called when the user stops the tunnel from its notification. */
    public interface OnUserStopListener {
        void onUserStop();
    }

    public static void setAlwaysOnCallback(final AlwaysOnCallback cb) {
        alwaysOnCallback = cb;
    }

    public static void setRevokeListener(final OnRevokeListener listener) {
        revokeListener = listener;
    }

    public static void setUserStopListener(final OnUserStopListener listener) {
        userStopListener = listener;
    }

    /** Engine log level from the next start: debug, or warnings only. */
    public static void setDebugLogging(final boolean enabled) {
        debugLogging = enabled;
    }

    private static SharedPreferences prefs(final Context context) {
        // Every setting of this backend lives in this one private preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** TunnelWatchdog.MODE_OFF, MODE_REBIND or MODE_FULL; read by the running watchdog at each step. */
    public static void setWatchdogMode(final Context context, final int mode) {
        // apply writes in the background; mode() reads the value again at each call.
        prefs(context).edit().putInt("watchdog_mode", mode).apply();
    }

    /** Keep private networks off the tunnel, from the next start. */
    public static void setLanBypass(final Context context, final boolean enabled) {
        prefs(context).edit().putBoolean("lan_bypass", enabled).apply();
    }

    /** Packages whose traffic stays off the tunnel, from the next start; null clears the list. */
    public static void setBypassApps(final Context context, final List<String> packages) {
        // Storing null removes the key, so the default empty set applies at the next start.
        prefs(context).edit().putStringSet("bypass_apps", packages == null ? null : new HashSet<>(packages)).apply();
    }

    /** Elapsed-realtime of the watchdog's last repair; -1 if none. */
    public static long lastWatchdogRepairElapsedMs() {
        return TunnelWatchdog.lastRepairElapsedMs();
    }

    /** The selected services' CIDRs, one a line, for routing mode 2. */
    public void updateServicesData(final String cidrs) {
        servicesCidrs = cidrs;
        applyRouting();
    }

    /** The watched domains, comma separated, for routing mode 2. */
    public void setWatchDomainsData(final String domains) {
        watchDomains = domains;
        applyRouting();
    }

    public void setRoutingModeData(final int mode) {
        routingMode = mode;
        applyRouting();
    }

    /** A running engine takes new routing at once. */
    private synchronized void applyRouting() {
        // With no engine running there is nothing to push; the new values take effect at the next
        // start through engineConfig.
        if (currentHandle == -1) return;
        try {
            // Builds the routing JSON from the current mode, CIDRs, domains and LAN-bypass flag.
            // On a JSONException the warning is logged and the engine keeps its previous routing.
            XrayGo.xrayUpdateRouting(currentHandle,
                    XrayConfigBuilder.routing(routingMode, servicesCidrs, watchDomains, prefs(context).getBoolean("lan_bypass", false)).toString());
        } catch (final org.json.JSONException e) {
            Log.w(TAG, "Routing not applied", e);
        }
    }

    private String readFile(final String name) {
        final File file = new File(context.getFilesDir(), name);
        try {
            // A missing or unreadable file reads as "".
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (final IOException e) {
            return "";
        }
    }

    @Override
    public synchronized Set<String> getRunningTunnelNames() {
        if (currentTunnel != null && currentHandle != -1) return Collections.singleton(currentTunnel.getName());
        return Collections.emptySet();
    }

    @Override
    public synchronized Tunnel.State getState(final Tunnel tunnel) {
        return currentTunnel == tunnel ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    @Override
    public synchronized Statistics getStatistics(final Tunnel tunnel) {
        final Statistics stats = new Statistics();
        if (tunnel != currentTunnel || currentHandle == -1) return stats;
        // The engine reports key=value lines for one peer. Each line overwrites its variable, so
        // only one entry is added. uplink counts as sent (tx) and downlink as received (rx), and
        // the handshake time is already in milliseconds.
        final String text = XrayGo.xrayQueryStats(currentHandle);
        if (text == null) return stats;
        String key = null;
        long rx = 0, tx = 0, handshake = 0;
        for (final String line : text.split("\\n")) {
            final int eq = line.indexOf('=');
            // Lines with no '=' or with an empty key are skipped.
            if (eq <= 0) continue;
            final String value = line.substring(eq + 1);
            switch (line.substring(0, eq)) {
                case "public_key": key = value; break;
                case "uplink": tx = Long.parseLong(value); break;
                case "downlink": rx = Long.parseLong(value); break;
                case "last_handshake_time_ms": handshake = Long.parseLong(value); break;
                default: break;
            }
        }
        if (key != null) stats.add(key, rx, tx, handshake);
        return stats;
    }

    @Override
    public synchronized Map<String, String> getObfsInfo(final Tunnel tunnel) {
        if (tunnel != currentTunnel || currentHandle == -1) return Collections.emptyMap();
        return Backend.parseObfsInfo(XrayGo.xrayObfsInfo(currentHandle));
    }

    @Override
    public String getVersion() {
        return XrayGo.xrayVersion();
    }

    @Override
    public synchronized Tunnel.State setState(final Tunnel tunnel, Tunnel.State state, final ConfigParser config) throws Exception {
        final Tunnel.State originalState = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) state = originalState == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        // Same rule as in GoBackend: the config is compared by identity, so a new ConfigParser
        // object restarts the running tunnel.
        if (state == originalState && tunnel == currentTunnel && config == currentConfig) return originalState;
        if (state == Tunnel.State.UP) {
            if (config == null) throw new IllegalArgumentException("No config for tunnel " + tunnel.getName());
            final Tunnel previous = currentTunnel;
            final ConfigParser previousConfig = currentConfig;
            // Taking the current tunnel down stops its watchdog and notification before the new
            // start.
            if (previous != null) setStateInternal(previous, null, Tunnel.State.DOWN);
            try {
                setStateInternal(tunnel, config, Tunnel.State.UP);
            } catch (final Exception e) {
                // The tunnel that was up before is brought back.
                if (previous != null) setStateInternal(previous, previousConfig, Tunnel.State.UP);
                throw e;
            }
        } else if (state == Tunnel.State.DOWN && tunnel == currentTunnel) {
            setStateInternal(tunnel, null, Tunnel.State.DOWN);
        }
        // Reports the state that was actually reached.
        return getState(tunnel);
    }

    private void setStateInternal(final Tunnel tunnel, final ConfigParser config, final Tunnel.State state) throws Exception {
        if (state == Tunnel.State.UP) {
            if (android.net.VpnService.prepare(context) != null) throw new IllegalStateException("VPN permission not granted");
            if (!vpnService.isDone()) context.startService(new Intent(context, VpnService.class));
            // Throws TimeoutException if the service has not come up within 2 s.
            final VpnService service = vpnService.get(2, TimeUnit.SECONDS);
            service.owner = this;
            // Clears any leftover watchdog, engine or tun device before a new one is built.
            turnOff();
            final android.net.VpnService.Builder builder = service.getBuilder();
            builder.setSession(tunnel.getName());
            // Addresses, DNS, routes, MTU and the config's excluded apps are set the same way as
            // in GoBackend, so an uninstalled excluded app there still aborts the start.
            GoBackend.applyConfig(builder, config);
            final Set<String> bypass = prefs(context).getStringSet("bypass_apps", Collections.emptySet());
            // Unlike the config's excluded apps, an uninstalled bypass package is only logged and
            // skipped.
            for (final String app : bypass) {
                try {
                    builder.addDisallowedApplication(app);
                } catch (final PackageManager.NameNotFoundException e) {
                    Log.w(TAG, "Bypass app not installed: " + app);
                }
            }
            currentTun = builder.establish();
            if (currentTun == null) throw new IllegalStateException("Unable to create tun device");
            currentHandle = XrayGo.xrayStart(currentTun.getFd(), engineConfig(config));
            // A negative handle is a refusal; turnOff then closes the new tun device before the
            // exception.
            if (currentHandle < 0) {
                turnOff();
                throw new IllegalStateException("xray refused the config of " + tunnel.getName());
            }
            currentTunnel = tunnel;
            currentConfig = config;
            // Puts the service in the foreground with the tunnel's name once the tunnel counts as
            // up.
            service.showNotification(tunnel.getName());
            // The watchdog calls back into mode, snapshot, rebind and rebuild on this backend.
            watchdog = new TunnelWatchdog(context, this);
            watchdog.start();
        } else {
            turnOff();
            currentTunnel = null;
            currentConfig = null;
            // getNow neither starts nor waits for the service; if there is no instance, there is
            // no foreground state to drop.
            final VpnService service = vpnService.getNow(null);
            if (service != null) service.stopForeground(true);
        }
        tunnel.onStateChange(state);
    }

    private String engineConfig(final ConfigParser config) throws org.json.JSONException {
        return XrayConfigBuilder.build(config, routingMode, servicesCidrs, watchDomains,
                prefs(context).getBoolean("lan_bypass", false), debugLogging, GoBackend.readObfsSettings(context));
    }

    private void turnOff() throws IOException {
        // The watchdog stops first, so it cannot act on a handle that is being stopped; then the
        // engine stops, and the fd is closed last.
        if (watchdog != null) watchdog.stop();
        watchdog = null;
        if (currentHandle != -1) XrayGo.xrayStop(currentHandle);
        currentHandle = -1;
        if (currentTun != null) currentTun.close();
        currentTun = null;
    }

    /** The tunnel went away under the app (service destroyed or VPN revoked): report it down. */
    private synchronized void onLost() {
        // Does nothing when no tunnel is up, so a destroy after a normal DOWN sends no second
        // report.
        final Tunnel tunnel = currentTunnel;
        if (tunnel == null) return;
        try {
            turnOff();
        } catch (final IOException e) {
            Log.w(TAG, "Closing the tun device", e);
        }
        currentTunnel = null;
        currentConfig = null;
        tunnel.onStateChange(Tunnel.State.DOWN);
    }

    // ---- TunnelWatchdog.Host ----

    @Override
    public int mode() {
        // MODE_FULL applies until a mode has been stored.
        return prefs(context).getInt("watchdog_mode", TunnelWatchdog.MODE_FULL);
    }

    @Override
    public synchronized TunnelWatchdogPolicy.Snapshot snapshot() {
        // null while no engine runs, which includes the time after a failed rebuild.
        if (currentHandle == -1) return null;
        final Statistics stats = getStatistics(currentTunnel);
        long handshake = 0;
        // The newest handshake over all peers, turned from ms into s: 2500 ms becomes 2.
        for (final String peer : stats.peers()) handshake = Math.max(handshake, stats.peer(peer).latestHandshakeEpochMillis());
        return new TunnelWatchdogPolicy.Snapshot(stats.totalRx(), stats.totalTx(), handshake / 1000);
    }

    @Override
    public synchronized boolean rebind(final TunnelWatchdog watchdog) {
        // false when no engine runs; otherwise it is the engine's own answer.
        return currentHandle != -1 && XrayGo.xrayRebind(currentHandle);
    }

    /** Recreates the engine on the same tun device and config; the watchdog keeps running. */
    @Override
    public synchronized boolean rebuild(final TunnelWatchdog watchdog) {
        if (currentHandle == -1 || currentTun == null) return false;
        // The old engine stops first; the new one gets the same fd and a config rebuilt from the
        // current settings, so changes such as the LAN-bypass flag also take effect.
        XrayGo.xrayStop(currentHandle);
        try {
            currentHandle = XrayGo.xrayStart(currentTun.getFd(), engineConfig(currentConfig));
        } catch (final org.json.JSONException e) {
            // A config that cannot be built counts as a refusal.
            currentHandle = -1;
        }
        if (currentHandle >= 0) return true;
        // Also turns a negative handle from xrayStart back into -1.
        currentHandle = -1;
        try {
            currentTun.close();
        } catch (final IOException e) {
            Log.w(TAG, "Closing the tun device", e);
        }
        currentTun = null;
        final Tunnel tunnel = currentTunnel;
        // The watchdog is not stopped from its own thread; it finds no snapshot and stays idle.
        currentTunnel = null;
        currentConfig = null;
        final VpnService service = vpnService.getNow(null);
        if (service != null) service.stopForeground(true);
        // Reports the loss after the state has been cleared, as onLost does.
        tunnel.onStateChange(Tunnel.State.DOWN);
        return false;
    }

    /** The VPN service the tun device comes from; it runs in the foreground while a tunnel is up. */
    public static class VpnService extends android.net.VpnService {
        private XrayBackend owner;
        /**
         * The latest start intent, kept for the deferred handling after onStartCommand returns.
         */
        private Intent startIntent;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public Builder getBuilder() {
            return new Builder();
        }

        @Override
        public void onCreate() {
            vpnService.complete(this);
            super.onCreate();
        }

        @Override
        public void onDestroy() {
            if (owner != null) owner.onLost();
            vpnService = new CompletableFuture<>();
            super.onDestroy();
        }

        @Override
        public void onRevoke() {
            if (owner != null) owner.onLost();
            if (revokeListener != null) revokeListener.onRevoke();
            super.onRevoke();
        }

        @Override
        public int onStartCommand(final Intent intent, final int flags, final int startId) {
            vpnService.complete(this);
            startIntent = intent;
            // A start with startForegroundService must reach the foreground at once.
            if (intent != null && ACTION_BOOT_RESTORE.equals(intent.getAction())) showNotification(null);
            // The start is handed to ResultDispatchTask on the main looper instead of being
            // handled inside onStartCommand.
            handler.post(new ResultDispatchTask(this, this, startId));
            // The system does not recreate the service by itself after killing it.
            return START_NOT_STICKY;
        }

        /**
         * The stop action from the notification takes the tunnel down and tells the app it was the
         * user. A start by the system (always-on VPN) or for boot restore, with no tunnel up, asks
         * the app to bring its tunnel up.
         */
        public static void handleStart(final VpnService service, final VpnService payload, final int startId) {
            final Intent intent = payload.startIntent;
            final String action = intent == null ? null : intent.getAction();
            final XrayBackend backend = service.owner;
            // The stop branch runs setState DOWN, which stops the engine and watchdog and drops
            // the foreground notification, then informs the listener. stopSelf(startId) stops the
            // service only if no later start has arrived.
            if (ACTION_STOP.equals(action)) {
                if (backend != null) {
                    final Tunnel tunnel = backend.currentTunnel;
                    try {
                        if (tunnel != null) backend.setState(tunnel, Tunnel.State.DOWN, null);
                    } catch (final Exception e) {
                        Log.w(TAG, "Stopping the tunnel", e);
                    }
                }
                if (userStopListener != null) userStopListener.onUserStop();
                service.stopForeground(true);
                service.stopSelf(startId);
                return;
            }
            // Same test as in GoBackend: a null intent, a null component or another package means
            // the system started the service.
            final boolean fromSystem = intent == null || intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(service.getPackageName());
            // Only when no tunnel is up, so an always-on or boot-restore start during a running
            // tunnel changes nothing.
            if ((fromSystem || ACTION_BOOT_RESTORE.equals(action)) && (backend == null || backend.currentTunnel == null)) {
                Log.d(TAG, "Service started by " + (fromSystem ? "Always-on VPN" : "boot restore"));
                if (alwaysOnCallback != null) alwaysOnCallback.alwaysOnTriggered();
            }
        }

        void showNotification(final String tunnelName) {
            final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26 && manager != null) {
                // Creating a channel that already exists does not add a second one, so this runs
                // at each call.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, "VPN", NotificationManager.IMPORTANCE_LOW));
            }
            final Intent stop = new Intent(this, VpnService.class).setAction(ACTION_STOP);
            // Sends ACTION_STOP back to this service, where onStartCommand receives it.
            final PendingIntent stopIntent = PendingIntent.getService(this, 0, stop, PendingIntent.FLAG_IMMUTABLE);
            final Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(this, CHANNEL) : new Notification.Builder(this);
            builder.setSmallIcon(android.R.drawable.ic_lock_lock)
                    .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                    .setOngoing(true)
                    .addAction(new Notification.Action.Builder(null, "Отключить", stopIntent).build());
            // A boot-restore start passes null and gets a notification with no text.
            if (tunnelName != null) builder.setContentText(tunnelName);
            // Starting the foreground again with the same id updates the notification that is
            // already shown.
            startForeground(NOTIFICATION_ID, builder.build());
        }
    }
}
