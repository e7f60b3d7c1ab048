/*
 * Records a VPN up or down transition once per change of state. invoke compares isUp with the last
 * flag held in VpnIncidentTracker and returns early on a repeat or when no app context is set;
 * otherwise it reports the change asynchronously. On up it saves an alive snapshot to the
 * "diag_vpn" preferences, closes or drops any open incident, and resets the tracker's session
 * fields. On down it schedules a VpnReporterTask after 5000 ms.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Locale;

import kotlin.Pair;

public final class VpnStateReporter implements VoidAction {
    public final boolean isUp;
    public final long elapsedMs;
    public final long sleepMs;
    public final long wallMs;

    public VpnStateReporter(boolean isUp, long elapsedMs, long sleepMs, long wallMs) {
        this.isUp = isUp;
        this.elapsedMs = elapsedMs;
        this.sleepMs = sleepMs;
        this.wallMs = wallMs;
    }

    @Override
    public final Object invoke() {
        boolean isUp = this.isUp;
        long elapsedMs = this.elapsedMs;
        long sleepMs = this.sleepMs;
        long wall = this.wallMs;
        Boolean captured = VpnIncidentTracker.restoredFlag;
        // The flag is updated before the context check, so a call made while no context is set
        // still consumes the transition.
        if (Checks.areEqual(captured, isUp)) return UnitResult.INSTANCE;
        VpnIncidentTracker.restoredFlag = isUp;
        Context ctx = StallMonitor.appContext;
        if (ctx == null) return UnitResult.INSTANCE;
        SharedPreferences p = ctx.getSharedPreferences("diag_vpn", Context.MODE_PRIVATE);
        StallMonitor.runAsync(new ReasonReporter("vpn", 0, isUp ? "up" : "down"));
        if (isUp) {
            // commit writes the snapshot synchronously before the incident handling reads the same
            // preferences.
            p.edit().putBoolean("up", true).putInt("up_pid", android.os.Process.myPid()).putLong("up_wall", wall).putLong("alive_el", elapsedMs).putLong("alive_sl", sleepMs).putInt("boot", StallMonitor.readBootCount(ctx)).commit();
            // An incident is open while "inc_start" is stored.
            if (p.contains("inc_start")) {
                IncidentCause cause;
                long dur;
                long longGrace;
                String by;
                SharedPreferences p2 = ctx.getSharedPreferences("diag_vpn", Context.MODE_PRIVATE);
                Object causeRaw;
                try {
                    String causeName = p2.getString("inc_cause", null);
                    causeRaw = IncidentCause.valueOf(causeName == null ? "" : causeName);
                } catch (Throwable t) {
                    causeRaw = ResultSupport.createFailure(t);
                }
                // a missing or unrecognised stored cause falls back to UNKNOWN
                cause = (IncidentCause) (causeRaw instanceof kotlin.Result.Failure ? IncidentCause.UNKNOWN : causeRaw);
                Pair downPair = VpnIncidentTracker.computeDowntime(p2, ctx, elapsedMs, sleepMs);
                dur = ((Number) downPair.getFirst()).longValue();
                longGrace = ((Number) downPair.getSecond()).longValue();
                by = VpnIncidentTracker.lastCause;
                // A last cause is kept only if it was seen within the past 120000 ms of elapsed
                // realtime.
                if (by == null || SystemClock.elapsedRealtime() - VpnIncidentTracker.lastSeenMillis > 120000L) {
                    by = null;
                }
                // If another process id recorded the incident, the attribution is the tracker's
                // tag (or "other") with "/cause" appended when a cause is known, for example
                // "other/x". In the same process with no recent cause, it is "app_fg" when
                // StallMonitor.state is above 0 and "app_bg" otherwise.
                if (p2.getInt("inc_pid", 0) != android.os.Process.myPid()) {
                    String tag = VpnIncidentTracker.tag;
                    if (tag == null) {
                        tag = "other";
                    }
                    by = tag.concat(by != null ? "/".concat(by) : "");
                } else if (by == null) {
                    by = StallMonitor.state > 0 ? "app_fg" : "app_bg";
                }
                if (!p2.getBoolean("inc_reported", false)) {
                    // An unreported incident is dropped and logged as "drop_" plus the lower-case
                    // cause name when the cause is USER_STOP. It is also dropped when the cause is
                    // not sticky and the second downtime value is under its grace: 120000 ms for
                    // long-grace causes, 30000 ms otherwise. For a short-grace cause, 20000 ms is
                    // dropped while 45000 ms is closed as an incident.
                    if (cause == IncidentCause.USER_STOP || !cause.sticky && (cause.longGrace ? longGrace < 120000L : longGrace < 30000L))
                        StallMonitor.logKey("drop_" + cause.name().toLowerCase(Locale.ROOT));
                    else
                        VpnIncidentTracker.closeIncident(ctx, cause, dur, longGrace, by);
                } else {
                    // An incident already reported only gets a log line, with the duration in
                    // whole seconds.
                    StallMonitor.log("vpn restored after " + (dur / 1000) + "s by " + by + " (reported earlier)");
                }
                // The incident keys are cleared whichever branch ran, so the next up transition
                // starts without an open incident.
                VpnIncidentTracker.clearIncidentPrefs(ctx);
            } else if (VpnIncidentTracker.autoconnectEnabled) {
                StallMonitor.logKey(VpnIncidentTracker.vpnConnected ? "revoked_taken_back" : "revoked_back");
            }
            // The tracker's cause, session and connection fields are reset after every up
            // transition.
            VpnIncidentTracker.lastCause = null;
            VpnIncidentTracker.sessionId = null;
            VpnIncidentTracker.autoconnectEnabled = false;
            VpnIncidentTracker.vpnConnected = false;
        } else {
            // The down side waits 5000 ms before VpnReporterTask runs with the captured elapsed
            // and sleep times.
            StallMonitor.runDelayed(5000L, new VpnReporterTask(ctx, elapsedMs, sleepMs));
        }
        return UnitResult.INSTANCE;
    }
}
