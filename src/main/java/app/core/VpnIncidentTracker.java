/*
 * Records a VPN outage in the diag_vpn shared preferences and settles it on a later process start.
 * openIncident writes the inc_ keys with the elapsed-clock time, sleep time and boot count.
 * reportIncidentOnStart reads them back, measures the outage with computeDowntime, and either
 * files a VpnDown report through closeIncident or deletes the record with clearIncidentPrefs. The
 * inc_reported flag links these steps, so a record yields at most one report. isServiceRunning and
 * shouldAutoReconnect turn any failure into false.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class VpnIncidentTracker {

    public static volatile String sessionId;
    public static volatile String tag;
    public static volatile long lastSeenMillis;
    public static volatile String lastCause;
    /**
     * Only Boolean.TRUE makes the start check store alive_el and alive_sl; null and FALSE both
     * skip that write.
     */
    public static Boolean restoredFlag;
    public static boolean initialized;
    public static boolean monitoring;
    public static boolean reporting;
    /** Set when the app's auto-connect brought the VPN up, and whether the VPN was connected then. */
    public static volatile boolean autoconnectEnabled;
    public static volatile boolean vpnConnected;
    /** The start check's follow-up is scheduled once per process. */
    public static volatile boolean checkedOnce;

    /**
     * Keys of the open-incident record; all share the inc_ prefix, so clearIncidentPrefs removes
     * them together with inc_reported.
     */
    private static final String K_INCIDENT_START = "inc_start";
    private static final String K_INCIDENT_SLEEP = "inc_sl0";
    private static final String K_INCIDENT_BOOT = "inc_boot";
    private static final String K_INCIDENT_CAUSE = "inc_cause";
    private static final String K_INCIDENT_SOURCE = "inc_src";
    private static final String K_INCIDENT_DETAIL = "inc_detail";
    private static final String K_INCIDENT_PID = "inc_pid";

    /**
     * Runs on process start: it schedules a follow-up task for 30 seconds later, then decides
     * whether an unreported outage that lasted at least 15 awake minutes gets reported.
     */
    public static void reportIncidentOnStart() {
        ScheduledThreadPoolExecutor executor = Diagnostics.executor;
        Diagnostics.runDelayed(30_000L, new TaskDispatcher(23));

        Context context = Diagnostics.appContext;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("diag_vpn", Context.MODE_PRIVATE);
            // elapsedRealtime counts deep sleep and uptimeMillis does not, so sl is the time the
            // device has slept since boot.
            long el = SystemClock.elapsedRealtime();
            long sl = el - SystemClock.uptimeMillis();
            if (Intrinsics.areEqual(restoredFlag, Boolean.TRUE)) {
                sp.edit()
                        .putLong("alive_el", el)
                        .putLong("alive_sl", sl)
                        .commit();
            }

            if (sp.contains(K_INCIDENT_START)
                    && !sp.getBoolean("inc_reported", false)) {

                Pair dt = computeDowntime(sp, context, el, sl);
                // The awake part must reach 900,000 ms. A shorter outage leaves the record
                // untouched, so a later start measures it again.
                if (((Number) dt.getSecond()).longValue() >= (15 * 60 * 1000L)) {
                    // A report is filed only if the service is still down and auto reconnect would
                    // have brought it back; in every other case the record is cleared below.
                    if (!isServiceRunning() && shouldAutoReconnect(context)) {
                        Object causeResult;
                        try {
                            String causeName = sp.getString(K_INCIDENT_CAUSE, null);
                            // A missing or unknown name makes valueOf throw, and that failure is
                            // turned into UNKNOWN below.
                            causeResult = IncidentCause.valueOf(causeName == null ? "" : causeName);
                        } catch (Throwable t) {
                            causeResult = ResultKt.createFailure(t);
                        }
                        IncidentCause cause = (IncidentCause) (causeResult instanceof kotlin.Result.Failure ? IncidentCause.UNKNOWN : causeResult);
                        // A user-initiated stop is never reported
                        if (cause != IncidentCause.USER_STOP) {
                            if (cause == IncidentCause.REBOOT) {
                                Object restoreResult;
                                try {
                                    boolean hasTvButton = DeviceFeatures.hasTvButtonAction(context);
                                    boolean autoConnect = DeviceFeatures.shouldAutoConnect(context);
                                    // After a reboot, an outage is reported unless the device has
                                    // the TV button action while auto-connect is off; if either
                                    // check throws, it is reported.
                                    restoreResult = !hasTvButton || autoConnect;
                                } catch (Throwable t) {
                                    restoreResult = ResultKt.createFailure(t);
                                }
                                boolean shouldRestoreAfterReboot = (Boolean) (restoreResult instanceof kotlin.Result.Failure ? Boolean.TRUE : restoreResult);

                                if (shouldRestoreAfterReboot) {
                                    // Both downtimes are passed as -1, so the report shows never
                                    // for them and for the down class.
                                    closeIncident(context, cause, -1L, -1L, "not_restored");
                                }
                            } else {
                                closeIncident(context, cause, -1L, -1L, "not_restored");
                            }
                        }
                        // Set for every cause, a skipped user stop or reboot included, so this
                        // record is not evaluated again.
                        sp.edit().putBoolean("inc_reported", true).commit();
                        return;
                    }
                    // The service is either running again or would not have been reconnected, so
                    // the record is removed without a report.
                    clearIncidentPrefs(context);
                }
            }
        }
    }

    /** A state event of this process (ReasonReporter kind 0, such as "start" by its trigger) for the reports. */
    public static void report(VoidAction event) {
        Diagnostics.logVpnStateAsync(event);
    }

    /**
     * Drops every inc_ and x_ key in one commit, inc_reported included, so the next start finds no
     * open incident.
     */
    public static void clearIncidentPrefs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("diag_vpn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        for (String key : sp.getAll().keySet()) {
            Intrinsics.checkNotNull(key);
            if (StringChecks.startsWith(key, "inc_", false) || StringChecks.startsWith(key, "x_", false)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    /**
     * Returns the downtime since the incident started and the part of it spent awake, both in
     * milliseconds of the elapsed clock.
     */
    public static Pair computeDowntime(
            SharedPreferences sp, Context context, long elNow, long slNow) {
        int bootNow = sp.getInt(K_INCIDENT_BOOT, -2);
        ScheduledThreadPoolExecutor executor = Diagnostics.executor;
        int currentBoot = Diagnostics.readBootCount(context);
        // The stored times are only comparable within the same boot and when the start is not
        // ahead of now. Otherwise the incident is measured from boot, with both start values taken
        // as 0.
        boolean boot_same = (bootNow == currentBoot && sp.getLong(K_INCIDENT_START, 0L) <= elNow);

        long incidentEl = boot_same ? sp.getLong(K_INCIDENT_START, elNow) : 0;
        long incidentSl0 = boot_same ? sp.getLong(K_INCIDENT_SLEEP, slNow) : 0;
        // Each difference is clamped at 0, and the sleep time is capped at the total so that the
        // awake part cannot go negative.
        long downtime = elNow - incidentEl;
        if (downtime < 0L) {
            downtime = 0L;
        }
        long pausedMs = slNow - incidentSl0;
        if (pausedMs < 0L) {
            pausedMs = 0L;
        }
        if (pausedMs > downtime) {
            pausedMs = downtime;
        }

        // Start at el 1,000,000 with sleep 200,000, now el 2,500,000 with sleep 700,000: total
        // 1,500,000, slept 500,000, awake 1,000,000, which passes the 15-minute test.
        return new Pair(downtime, downtime - pausedMs);
    }

    /**
     * Writes a new incident record in one commit, overwriting the fixed keys of any earlier one
     * and resetting inc_reported so the next start evaluates it.
     */
    public static void openIncident(Context context, IncidentCause cause, long tsElapsed, long elapsed, int boot_id,
                                    String source, String detailRaw, int pid,
                                    Map<String, String> extra) {
        SharedPreferences.Editor ed = context.getSharedPreferences("diag_vpn", Context.MODE_PRIVATE).edit()
                .putLong(K_INCIDENT_START, tsElapsed)
                .putLong(K_INCIDENT_SLEEP, elapsed)
                .putInt(K_INCIDENT_BOOT, boot_id)
                .putString(K_INCIDENT_CAUSE, cause.name())
                .putString(K_INCIDENT_SOURCE, source)
                .putString(K_INCIDENT_DETAIL, detailRaw)
                .putInt(K_INCIDENT_PID, pid)
                .putBoolean("inc_reported", false);
        // Extra entries are stored under their keys as given; a null key becomes "null" through
        // string concatenation.
        for (Map.Entry<String, String> e : extra.entrySet()) {
            ed.putString("" + e.getKey(), e.getValue());
        }
        ed.commit();
        ScheduledThreadPoolExecutor executor = Diagnostics.executor;
        Diagnostics.log("vpn incident open cause=" + cause.name() + " src=" + source);
    }

    /**
     * Builds the VpnDown report from the cause, both formatted downtimes, restoredBy, the stored
     * source and detail, and the string entries copied from the preferences.
     */
    public static void closeIncident(Context context, IncidentCause cause, long downS, long downAwakeS, String restoredBy) {
        SharedPreferences sp = context.getSharedPreferences("diag_vpn", Context.MODE_PRIVATE);
        HashMap<String, String> store = new HashMap<>();
        store.put("inc_cause", cause.name());
        store.put("inc_down_s", formatSeconds(downS));
        store.put("inc_down_awake_s", formatSeconds(downAwakeS));
        store.put("inc_restored_by", restoredBy);
        String source = sp.getString(K_INCIDENT_SOURCE, "");
        store.put(K_INCIDENT_SOURCE, source == null ? "" : source);
        String detail = sp.getString(K_INCIDENT_DETAIL, "");
        store.put("inc_detail", detail != null ? detail : "");
        Map<String, ?> all = sp.getAll();
        Intrinsics.checkNotNullExpressionValue(all, "getAll(...)");
        for (Map.Entry<String, ?> e : all.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            Intrinsics.checkNotNull(k);
            if (StringChecks.startsWith(k, "", false) && v instanceof String) {
                store.put(StringEdits.trimPrefix("", k), (String) v);
            }
        }

        // A negative downS forces the never class whatever downAwakeS holds. Otherwise the awake
        // time is bucketed at 30 seconds and at 2, 10 and 60 minutes, read as milliseconds.
        long d = downS < 0 ? -1 : downAwakeS;
        String dClass;
        if (d < 0) {
            dClass = "never";
        } else if (d < 30_000L) {
            dClass = "";
        } else if (d < 2 * 60_000L) {
            dClass = "";
        } else if (d < 10 * 60_000L) {
            dClass = "";
        } else if (d < 60 * 60_000L) {
            dClass = "";
        } else {
            dClass = "";
        }

        ScheduledThreadPoolExecutor executor = Diagnostics.executor;
        Diagnostics.reportException(ExceptionKind.VpnDown,
                cause.name(), "down " + dClass + " restored_by=" + restoredBy,
                store, null);
    }

    /**
     * Takes milliseconds despite its name: a negative value gives never, and anything else is
     * divided by 1000.0 and formatted under Locale.US so the device locale does not change the
     * output.
     */
    public static final String formatSeconds(long millis) {
        return millis < 0 ? "never" : String.format(Locale.US, "", millis / 1000.0);
    }

    /**
     * Reads the running state through SuspendTask(2, null, 10); a null result or any thrown error
     * counts as not running.
     */
    public static boolean isServiceRunning() {
        Object result;
        try {
            SuspendTask task = new SuspendTask(2, null, 10);
            Boolean running = (Boolean) BlockingRunner.run(BlankContext.INSTANCE, task);
            result = running != null ? running.booleanValue() : false;
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }
        return (Boolean) (result instanceof kotlin.Result.Failure ? Boolean.FALSE : result);
    }

    /**
     * True only when the task's set is non-empty and the user_turned_off preference is not true. A
     * null set, an empty set or any error gives false, and a failed preference read counts as not
     * turned off.
     */
    public static boolean shouldAutoReconnect(Context context) {
        Object result;
        try {
            SuspendTask task = new SuspendTask(2, null, 12);
            Set set = (Set) BlockingRunner.run(BlankContext.INSTANCE, task);
            boolean reconnect = false;
            if (set == null) {
                return false;
            }
            if (!((Collection) set).isEmpty()) {
                Object turnedOff;
                try {
                    turnedOff = context.getApplicationContext().getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE)
                            .getBoolean("user_turned_off", false);
                } catch (Throwable t) {
                    turnedOff = ResultKt.createFailure(t);
                }
                if (!(Boolean) (turnedOff instanceof kotlin.Result.Failure ? Boolean.FALSE : turnedOff)) {
                    reconnect = true;
                }
            }
            result = reconnect;
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }
        return (Boolean) (result instanceof kotlin.Result.Failure ? Boolean.FALSE : result);
    }
}
