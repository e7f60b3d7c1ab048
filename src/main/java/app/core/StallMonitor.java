package app.core;

/** Diagnostics under the name part of the callers use: every member is Diagnostics' own. */
public final class StallMonitor extends Diagnostics {
    private StallMonitor() {
    }
}
