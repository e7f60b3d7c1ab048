/*
 * Runs one of two diagnostics actions on invoke, picked by mode. Mode 0 records reason as a custom
 * key in Diagnostics with engine as its value and skips unchanged values. Any other mode turns
 * reason into a short key. It then either reports the key as a connection-failure exception with
 * the engine and the foreground state, or only logs it as a cf_ key.
 */
package app.core;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonReporter implements VoidAction {
    public final int mode;
    public final String reason;
    public final String engine;

    public ReasonReporter(String reason, int mode, String engine) {
        this.mode = mode;
        this.reason = reason;
        this.engine = engine;
    }

    @Override
    public final Object invoke() {
        String engineLabel;
        int mode = this.mode;
        String engine = this.engine;
        String reason = this.reason;
        switch (mode) {
            case 0:
                LinkedHashMap values = Diagnostics.extraValues;
                // A key whose stored value already equals engine is skipped, so repeated calls
                // cause no writes.
                if (!Intrinsics.areEqual(values.get(reason), engine)) {
                    values.put(reason, engine);
                    Diagnostics.setCustomKey(reason, engine);
                    // On API 30 and above, one flush is scheduled for five seconds after
                    // startedAtMillis: started 2000 ms ago gives a delay of 3000, and started 7000
                    // ms ago gives -2000, which is clamped to 0.
                    if (Build.VERSION.SDK_INT >= 30 && !Diagnostics.flushScheduled) {
                        Diagnostics.flushScheduled = true;
                        long delay = Diagnostics.startedAtMillis + 5000L - System.currentTimeMillis();
                        long clampedDelay = delay < 0L ? 0L : delay;
                        Diagnostics.executor.schedule(new DeferredTask(1), clampedDelay, TimeUnit.MILLISECONDS);
                    }
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(reason, "raw");
                // The key is lowercased with Locale.ROOT, and each character outside a-z, 0-9 and
                // underscore becomes '_', so 'Read Timeout' becomes 'read_timeout'.
                String lowerCase = reason.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                Pattern invalidChars = Pattern.compile("[^a-z0-9_]");
                Intrinsics.checkNotNullExpressionValue(invalidChars, "compile(...)");
                String sanitized = invalidChars.matcher(lowerCase).replaceAll("_");
                Intrinsics.checkNotNullExpressionValue(sanitized, "replaceAll(...)");
                String key = StringUtils.m0(40, StringUtils.o0(sanitized, '_'));
                // A key left empty after StringUtils.o0 and m0 falls back to 'unknown'.
                if (key.length() == 0) {
                    key = "unknown";
                }
                // Keys that StringUtils.P matches against 'cancellation' are only logged.
                if (StringUtils.P(key, "cancellation", false)) {
                    Diagnostics.logKey("cf_".concat(key));
                } else {
                    boolean report = true;
                    // The reported keys are timeout, server_overload, internal_error, any key
                    // ending in exception, and http_5 followed by two digits, such as http_503;
                    // http_404 or http_5031 is only logged.
                    if (!key.equals("timeout") && !key.endsWith("exception") && !key.equals("server_overload") && !key.equals("internal_error")) {
                        Pattern serverError = Pattern.compile("^http_5\\d\\d$");
                        Intrinsics.checkNotNullExpressionValue(serverError, "compile(...)");
                        if (!serverError.matcher(key).matches()) {
                            report = false;
                        }
                    }
                    if (report) {
                        ExceptionKind exceptionKind = ExceptionKind.ConnectFailed;
                        if (engine == null) {
                            engine = "-";
                        }
                        // A null engine is shown as '-', and ui is fg when Diagnostics.state is
                        // above zero, otherwise bg.
                        String details = "engine=" + engine + " ui=" + (Diagnostics.state > 0 ? "fg" : "bg");
                        Pair reasonParam = new Pair("cf_reason", key);
                        if (engine == null) {
                            engineLabel = "-";
                        } else {
                            engineLabel = engine;
                        }
                        Diagnostics.reportException(exceptionKind, key, details, EmptySerializers.mapOf(reasonParam, new Pair("cf_engine", engineLabel)), null);
                    } else {
                        Diagnostics.logKey("cf_".concat(key));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
