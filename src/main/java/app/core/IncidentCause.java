package app.core;

/**
 * Why the VPN went down, as the incident records it (diag_vpn inc_cause). A sticky cause is
 * reported however soon the VPN came back; the others only after their grace, 120 s for the
 * long-grace causes (the device or the app restarting takes that long), else 30 s.
 */
public enum IncidentCause {
    UNKNOWN(false, false),
    USER_STOP(false, false),
    UPDATE(false, true),
    REBOOT(false, true),
    EXIT_SELF(false, false),
    KILLED(false, false),
    LOW_MEMORY(false, false),
    CRASH(true, false),
    RESOURCE(false, false),
    ANR(true, false),
    NATIVE_CRASH(true, false),
    FROZEN(false, false);

    public final boolean sticky;
    public final boolean longGrace;

    IncidentCause(boolean sticky, boolean longGrace) {
        this.sticky = sticky;
        this.longGrace = longGrace;
    }
}
