package app.core;

/** DiagLog under the name Diagnostics uses. */
public final class CrashlyticsProvider extends DiagLog {
    private CrashlyticsProvider() {
    }
}
