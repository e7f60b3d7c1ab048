/*
 * Runs one of four diagnostic side effects, chosen by kind, using a single string and the shared
 * StallMonitor state. Kind 0 bumps a persisted per-key counter and flushes it. Kind 1 logs the
 * message when consent is cached. Kind 2 records that a restore gave up. Any other kind normalizes
 * a no-traffic verdict, then either reports an exception or logs a key.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LogAction implements VoidAction {
    public final int kind;
    public final String key;

    public LogAction(String str, int i) {
        this.kind = i;
        this.key = str;
    }

    @Override // app.core.VoidAction
    public final Object invoke() {
        String str = this.key;
        switch (this.kind) {
            case 0:
                Context context = StallMonitor.appContext;
                // Without an application context there is nowhere to store the counter, so nothing
                // happens.
                if (context != null) {
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = StallMonitor.executor;
                    StallMonitor.rollOverDay(context);
                    SharedPreferences sharedPreferences = context.getSharedPreferences("diag", 0);
                    // Reads the current count, or 0 when absent, and writes it plus one; commit
                    // writes synchronously before the flush below.
                    sharedPreferences.edit().putInt(Bezier.joinKey("", str), sharedPreferences.getInt("" + str, 0) + 1).commit();
                    StallMonitor.dirty = true;
                    StallMonitor.flushCounters(context, false);
                    break;
                }
                break;
            case 1:
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor2 = StallMonitor.executor;
                // The message is logged only when consent is already cached; otherwise it is
                // dropped.
                if (StallMonitor.isConsentCached()) {
                    DiagLog.log(StringUtils.truncate(160, str));
                    break;
                }
                break;
            case 2:
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor3 = StallMonitor.executor;
                Context context2 = StallMonitor.appContext;
                if (context2 != null) {
                    SharedPreferences sharedPreferences2 = context2.getSharedPreferences("", 0);
                    // The give-up reason is saved only when a restore start marker exists, but the
                    // log line below is written either way.
                    if (sharedPreferences2.contains("inc_start")) {
                        sharedPreferences2.edit().putString("x_inc_gave_up", StringUtils.truncate(30, str)).commit();
                    }
                    StallMonitor.log("restore gave up: ".concat(str));
                    break;
                }
                break;
            default:
                // Trims spaces, lower-cases in the root locale so the result does not depend on
                // device language, replaces pattern matches with underscores, strips edge
                // underscores and truncates to 40.
                String trimmed = StringUtils.trimChars(str, ' ');
                String lowerCase = trimmed.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                Pattern compile = Pattern.compile("");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                String replaceAll = compile.matcher(lowerCase).replaceAll("_");
                Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                String verdict = StringUtils.truncate(40, StringUtils.stripChars(replaceAll, '_'));
                // An empty result falls back to "unknown", so the verdict passed on is never
                // empty.
                if (verdict.length() == 0) {
                    verdict = "unknown";
                }
                // Only the verdict our_side is reported as a VpnNoTraffic exception, with the
                // shortened raw text in the message and the verdict attached as nt_verdict; every
                // other verdict is just logged as a key.
                if (verdict.equals("our_side")) {
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor5 = StallMonitor.executor;
                    StallMonitor.reportException(ExceptionKind.VpnNoTraffic, verdict, HashMath.concat("smart status: VPN up, no traffic (", ScopeKt.shorten(60, str), ")"), EmptySerializers.mapOf(new Pair("nt_verdict", verdict)), null);
                    break;
                } else {
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor6 = StallMonitor.executor;
                    StallMonitor.logKey("".concat(verdict));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
