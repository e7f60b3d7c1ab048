/*
 * Runs one of several UI or diagnostics actions chosen by mode and reads its five inputs from the
 * untyped arg0–arg4 fields, whose meaning depends on that mode. Mode 0 rate-limits a diagnostic
 * problem report and forwards it to Crashlytics. It keeps per-signature timestamps, repeat counts
 * and a daily counter in the "diag" shared preferences, and a per-session counter in Diagnostics.
 * Mode 1 unwinds open UI layers one at a time, mode 2 handles buy and support menu actions, and
 * any other mode hides a menu. Every path returns Unit.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import kotlinx.coroutines.CoroutineScope;

public final class ReportTask implements VoidAction {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and any other value takes the
     * default.
     */
    public final int mode;
    /**
     * The types of these inputs depend on mode and each case casts them, so an argument order that
     * does not match the mode fails with ClassCastException when invoked.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public ReportTask(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, int mode) {
        this.mode = mode;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    ExceptionKind kind = (ExceptionKind) arg0;
                    String code = (String) arg1;
                    String message = (String) arg2;
                    Map extras = (Map) arg3;
                    StackTraceElement[] stackTrace = (StackTraceElement[]) arg4;
                    ScheduledThreadPoolExecutor executor = Diagnostics.executor;
                    Context context = Diagnostics.appContext;
                    // Nothing is recorded, counted or sent while the app context is unset or
                    // Diagnostics is disabled.
                    if (context != null && Diagnostics.isEnabled()) {
                        Diagnostics.refreshDailyState(context);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("diag", 0);
                        long currentTimeMillis = System.currentTimeMillis();
                        // The signature is the kind name and the code joined by a colon, so kind
                        // IO and code 42 give "IO:42". That string is the preferences key read for
                        // both the last-sent time and the repeat count.
                        String signature = kind.name() + ":" + code;
                        long lastSentAt = sharedPreferences.getLong("" + signature, 0L);
                        // A stored time of 0 means this signature was never sent, so
                        // previousSignature stays null and the merge window is not checked.
                        String previousSignature = lastSentAt > 0L ? signature : null;
                        int sentThisSession = Diagnostics.sessionCount;
                        int sentToday = sharedPreferences.getInt("sent_today", 0);
                        Intrinsics.checkNotNullParameter(signature, "signature");
                        // A repeat of the same signature within 30 minutes is merged; otherwise session and daily caps apply.
                        ReportDecision decision;
                        if (signature.equals(previousSignature)) {
                            long elapsed = currentTimeMillis - lastSentAt;
                            // Example: a report last sent 10 minutes ago gives elapsed 600000,
                            // which is below 1800000, so the result is MERGE. A negative elapsed,
                            // from a clock set back, falls through to the caps.
                            if (0L <= elapsed && elapsed < 1800000L) {
                                decision = ReportDecision.MERGE;
                            } else {
                                // With three reports already sent this session, or six today, the
                                // report is suppressed even when the signature was last sent long
                                // ago.
                                decision = sentThisSession < 3 && sentToday < 6 ? ReportDecision.SEND : ReportDecision.SUPPRESS;
                            }
                        } else {
                            decision = sentThisSession < 3 && sentToday < 6 ? ReportDecision.SEND : ReportDecision.SUPPRESS;
                        }
                        int ordinal = decision.ordinal();
                        // Ordinal 0 sends the report, 1 records a repeat and 2 only counts and
                        // logs a suppression; any other ordinal throws.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                Diagnostics.countOutcome(context, "suppressed");
                                Lazy crashlyticsRef = DiagLog.crashlytics;
                                DiagLog.log("suppressed " + signature + " " + message);
                            } else {
                                // A merged repeat only increments the signature's repeat counter,
                                // which the next sent report publishes as p_repeats_before.
                                sharedPreferences.edit()
                                        .putInt("".concat(signature), sharedPreferences.getInt("".concat(signature), 0) + 1)
                                        .commit();
                                Diagnostics.countOutcome(context, "merged");
                                Lazy crashlyticsRef = DiagLog.crashlytics;
                                DiagLog.log("repeat " + signature + " " + message);
                            }
                        } else {
                            // Keys are reset, filled with the repeat count and the caller's
                            // extras, then applied before the exception is built.
                            Diagnostics.resetKeys(context);
                            Diagnostics.putKey("p_repeats_before", String.valueOf(sharedPreferences.getInt("".concat(signature), 0)));
                            // Each extras key and value must be a String; any other type fails the
                            // cast.
                            for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                                Diagnostics.putKey((String) entry.getKey(), (String) entry.getValue());
                            }
                            Diagnostics.applyKeys(context, true);
                            // The kind's factory builds the exception from "code: message", so
                            // code 42 and message timeout give "42: timeout".
                            Exception exception = (Exception) kind.exceptionFactory.invoke(code + ": " + message);
                            resolveTrace: {
                                if (stackTrace != null) {
                                    if (stackTrace.length == 0) {
                                        stackTrace = null;
                                    }
                                    if (stackTrace != null) {
                                        break resolveTrace;
                                    }
                                }
                                stackTrace = new StackTraceElement[]{new StackTraceElement(Strings.concat("diag.", kind.name()), code, kind.name(),
                                        1)};
                            }
                            exception.setStackTrace(stackTrace);
                            Lazy crashlyticsRef = DiagLog.crashlytics;
                            DiagLog.log("PROBLEM " + signature + " " + message);
                            FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) DiagLog.crashlytics.getValue();
                            // When no Crashlytics instance is available the report is only logged,
                            // yet the session and daily counters below still advance.
                            if (crashlytics != null) {
                                CrashController controller = crashlytics.a_3.g;
                                Thread thread = Thread.currentThread();
                                long timestamp = System.currentTimeMillis();
                                TaskWorker worker = controller.worker;
                                // The exception is queued on the controller's worker, together
                                // with the current thread and time, instead of being recorded on
                                // this thread.
                                NonFatalTask task = new NonFatalTask(controller, timestamp, exception, thread);
                                worker.submit(new WorkerTask(2, task));
                            }
                            // After a send, the session count and the daily total each rise by
                            // one. The signature key is rewritten with the send time and a zero
                            // repeat count in the same commit.
                            Diagnostics.sessionCount++;
                            sharedPreferences.edit().putLong("".concat(signature), currentTimeMillis)
                                    .putInt("sent_today", sharedPreferences.getInt("sent_today", 0) + 1)
                                    .putInt("".concat(signature), 0).commit();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    VoidAction onExit = (VoidAction) arg0;
                    State forceExit = (MutableState) arg1;
                    MutableState selectedPlan = (MutableState) arg2;
                    MutableState dialogShown = (MutableState) arg3;
                    MutableState panelState = (MutableState) arg4;
                    // The checks run in priority order and each call undoes only the first open
                    // layer: a set plan is cleared before the dialog closes, and the dialog closes
                    // before an open panel. onExit runs when forceExit is true or when nothing is
                    // open.
                    if ((Boolean) forceExit.getValue()) {
                        onExit.invoke();
                    } else if (selectedPlan.getValue() != null) {
                        selectedPlan.setValue(null);
                    } else if ((Boolean) dialogShown.getValue()) {
                        dialogShown.setValue(Boolean.FALSE);
                    } else if ((PanelState) panelState.getValue() instanceof PanelOpen) {
                        panelState.setValue(PanelClosed.INSTANCE);
                    } else {
                        onExit.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    MenuAction menuAction = (MenuAction) arg0;
                    String supportUrl = (String) arg1;
                    VoidAction onBuy = (VoidAction) arg2;
                    MutableState errorText = (MutableState) arg3;
                    MutableState supportShown = (MutableState) arg4;
                    String type = menuAction.type;
                    String status = menuAction.status;
                    if (Intrinsics.areEqual(type, "buy")) {
                        // A buy action is ignored when the status is already active_recurring or
                        // active_manual; otherwise any shown error is cleared before onBuy runs.
                        if (!Intrinsics.areEqual(status, "active_recurring") && !Intrinsics.areEqual(status, "active_manual")) {
                            errorText.setValue(null);
                            // Failures while reading the analytics pattern or building the state
                            // map are caught, so they never stop onBuy from running.
                            try {
                                Regex tracker = Analytics.reasonPattern;
                                Maps.mapOf(new Pair("state", status));
                            } catch (Throwable error) {
                                ResultKt.createFailure(error);
                            }
                            onBuy.invoke();
                        }
                    } else if (Intrinsics.areEqual(type, "support")) {
                        try {
                            Regex tracker = Analytics.reasonPattern;
                        } catch (Throwable error) {
                            ResultKt.createFailure(error);
                        }
                        // A blank support URL sets an error text instead of opening the support
                        // view.
                        if (Texts.isBlank(supportUrl)) {
                            errorText.setValue("\u0421\u0441\u044b\u043b\u043a\u0430 \u043d\u0430 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443 \u043d\u0435 \u043f\u0440\u0438\u0448\u043b\u0430 \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u0430. \u041e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u0432\u043a\u043b\u0430\u0434\u043a\u0443 \u00ab\u041f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0430\u00bb.");
                        } else {
                            supportShown.setValue(Boolean.TRUE);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any mode other than 0, 1 or 2 lands here and only hides the menu by setting
                    // menuShown to false.
                    CoroutineScope scope = (CoroutineScope) arg0;
                    MutableState menuShown = (MutableState) arg1;
                    Context context = (Context) arg2;
                    MutableState pendingState = (MutableState) arg3;
                    MutableState resultState = (MutableState) arg4;
                    menuShown.setValue(Boolean.FALSE);
                    // Launcher.launch(scope, null, new SuspendBlock(context, pendingState, resultState, null, 22), 3); (waits for SuspendBlock.kt, which waits for the TV screen)
                    return Unit.INSTANCE;
                }
        }
    }
}
