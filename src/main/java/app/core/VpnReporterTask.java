package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Runs 5 s after the VPN went down (VpnStateReporter): if it is still down and no incident is
 * open, one is opened from that moment, with the cause known in this process (the user's stop)
 * or UNKNOWN, and the last failure reason as its detail. The VPN coming back closes it.
 */
public final class VpnReporterTask implements VoidAction {
    public final Context context;
    public final long elapsedMs;
    public final long sleepMs;

    public VpnReporterTask(Context context, long elapsedMs, long sleepMs) {
        this.context = context;
        this.elapsedMs = elapsedMs;
        this.sleepMs = sleepMs;
    }

    @Override
    public Object invoke() {
        if (!Boolean.FALSE.equals(VpnIncidentTracker.restoredFlag)) {
            return UnitResult.INSTANCE;
        }
        SharedPreferences prefs = context.getSharedPreferences("diag_vpn", Context.MODE_PRIVATE);
        if (prefs.contains("inc_start")) {
            return UnitResult.INSTANCE;
        }
        boolean userStop = context.getApplicationContext().getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE).getBoolean("user_turned_off", false);
        String detail = VpnIncidentTracker.lastCause;
        VpnIncidentTracker.openIncident(context, userStop ? IncidentCause.USER_STOP : IncidentCause.UNKNOWN, elapsedMs, sleepMs,
                Diagnostics.readBootCount(context), "live", detail == null ? "" : detail, android.os.Process.myPid(), new HashMap<>());
        return UnitResult.INSTANCE;
    }
}
