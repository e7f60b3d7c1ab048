/*
 * Returns one of several values chosen by the constructor's `kind`, each time `invoke` is called.
 * The values are list serializers for API model types, configuration strings from `ApiKeys`,
 * preconfigured `HttpClient` instances, a Crashlytics handle, or `UnitValue.INSTANCE` after
 * running a side effect. The side-effect branches work on process-wide state: the `SharedState`
 * queue under its lock, and `StallMonitor`'s context, counters and report sink. The `StallMonitor`
 * branches do nothing until `StallMonitor.appContext` has been set.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.zallator.mobile.api.models.APIResponse;
import io.zallator.mobile.api.models.FAQItem;
import io.zallator.mobile.api.models.HomeOfferBenefit;
import io.zallator.mobile.api.models.HomeOfferConfig;
import io.zallator.mobile.api.models.InfoAlert;
import io.zallator.mobile.api.models.InfoAlertDialogButton;
import io.zallator.mobile.api.models.Message;
import io.zallator.mobile.api.models.MessageStatus;
import io.zallator.mobile.api.models.NetHeader;
import io.zallator.mobile.api.models.NetProfile;
import io.zallator.mobile.api.models.NetTiming;
import io.zallator.mobile.api.models.OptionsConfig;
import io.zallator.mobile.api.models.PaymentHistoryItem;
import io.zallator.mobile.api.models.PaymentHistoryResponse;
import io.zallator.mobile.api.models.TariffOption;
import io.zallator.mobile.config.ApiKeys;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/** Produces the value selected by {@code kind} each time it is invoked. */
public final class ServiceProvider implements VoidAction {
    /**
     * Fixed at construction, so one instance always yields the same kind of value; values 0 to 28
     * pick a case, and any other value falls to the default branch.
     */
    public final int kind;

    public ServiceProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Branches that return a value build a new object on each call for serializer lists and HTTP
     * clients; branches that only run a side effect return `UnitValue.INSTANCE`.
     */
    @Override // app.core.VoidAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                APIResponse.Companion companion = APIResponse.Companion;
                // A serializer for a list of `FAQItem` objects, built from the item type's own
                // serializer.
                return new KSerializerList(FAQItem.Companion.serializer());
            case 1:
                return ApiKeys.getDefaultDomainValue();
            case 2:
                return ApiKeys.getDomainFetchUrlValue();
            case 3:
                return ApiKeys.getGoogleManifestUrlValue();
            case 4:
                return ApiKeys.getApiPathValue();
            case 5:
                return ApiKeys.getApiPathV4Value();
            case 6:
                return ApiKeys.getApiPathSiteValue();
            case 7:
                HttpClientBuilder clientBuilder = new HttpClientBuilder();
                // Reads may wait 20 s and writes 60 s, while the connect timeout is set to zero.
                clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
                clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
                clientBuilder.connectTimeout(0L, TimeUnit.MILLISECONDS);
                return new HttpClient(clientBuilder);
            case 8:
                return UnitValue.INSTANCE;
            case 9:
                // Holding `SharedState.lock` makes the empty check and `removeFirst` one step for
                // any other code that takes the same lock, so two callers cannot both take the
                // same item.
                synchronized (SharedState.lock) {
                    StateCell current = SharedState.current;
                    ItemDeque pending = SharedState.queue;
                    Object item = pending.isEmpty() ? null : pending.removeFirst();
                    // An empty queue passes `ModifierUtil.EMPTY` rather than null, so
                    // `updateState` is never given a null item.
                    current.updateState(null, item == null ? ModifierUtil.EMPTY : item);
                }
                return UnitValue.INSTANCE;
            case 10:
                Context ctx2 = StallMonitor.appContext;
                if (ctx2 != null) {
                    // Tags the report with fixed version "16" and with "fg" when
                    // `StallMonitor.state` is positive, otherwise "bg".
                    StallMonitor.addField(new ReasonReporter("v", 0, "16"));
                    StallMonitor.addField(new ReasonReporter("ui", 0, StallMonitor.state > 0 ? "fg" : "bg"));
                    StallMonitor.reportDeviceInfo(ctx2);
                    StallMonitor.rollOverDay(ctx2);
                    // Runs only after the fields above are added, so the flushed counters carry
                    // the version and foreground tags.
                    StallMonitor.flushCounters(ctx2, true);
                }
                return UnitValue.INSTANCE;
            case 11:
                Object instance;
                // `getInstance` may throw; the failure is wrapped and then mapped to null below,
                // so callers of this kind must handle a null result.
                try {
                    instance = FirebaseCrashlytics.getInstance();
                } catch (Throwable th) {
                    instance = kotlin.ResultKt.createFailure(th);
                }
                return (FirebaseCrashlytics) (instance instanceof kotlin.Result.Failure ? null : instance);
            case 12:
                HttpClientBuilder clientBuilder2 = new HttpClientBuilder();
                // Connect, read, write and whole-call limits are each 5000 ms, so a single request
                // cannot run longer than five seconds in total.
                clientBuilder2.connectTimeout(5000L, TimeUnit.MILLISECONDS);
                clientBuilder2.readTimeout(5000L, TimeUnit.MILLISECONDS);
                clientBuilder2.writeTimeout(5000L, TimeUnit.MILLISECONDS);
                clientBuilder2.callTimeout(5000L, TimeUnit.MILLISECONDS);
                return new HttpClient(clientBuilder2);
            case 13:
                FAQItem.Companion companion3 = FAQItem.Companion;
                return new KSerializerList(StringValueSerializer.INSTANCE);
            case 14:
                HomeOfferConfig.Companion companion4 = HomeOfferConfig.Companion;
                return new KSerializerList(HomeOfferBenefit.Companion.serializer());
            case 15:
                InfoAlert.Companion companion5 = InfoAlert.Companion;
                return new KSerializerList(InfoAlertDialogButton.Companion.serializer());
            case 16:
                // Reports a main-thread stall that a previous process recorded before it went away.
                final Context ctx3 = StallMonitor.appContext;
                if (ctx3 != null) {
                    File f = new File(ctx3.getFilesDir(), "diag_stall.txt");
                    if (f.exists()) {
                        Object linesResult;
                        try {
                            linesResult = FileReader.readLines(f);
                        } catch (Throwable th) {
                            linesResult = kotlin.ResultKt.createFailure(th);
                        }
                        // A read failure becomes an empty list, which the size check below treats
                        // like a truncated file and deletes.
                        List it = (List) (linesResult instanceof kotlin.Result.Failure ? EmptyItemList.INSTANCE : linesResult);
                        // Fewer than four lines cannot supply the header, so the file is discarded
                        // without a report.
                        if (it.size() < 4) {
                            try {
                                f.delete();
                            } catch (Throwable th) {
                                kotlin.ResultKt.createFailure(th);
                            }
                        } else {
                            Integer num = NumberParser.parseInt(StringSplitter.splitBy((String) it.get(0), ':'));
                            final int pid = num != null ? num.intValue() : 0;
                            Integer num2 = NumberParser.parseInt(StringSplitter.replaceChar(':', (String) it.get(0), ""));
                            // A boot count that cannot be parsed becomes -1, which is compared
                            // with `readBootCount` just below.
                            int firstRecordedBc = num2 != null ? num2.intValue() : -1;
                            // A boot-count mismatch means the stall was recorded before a reboot;
                            // the file is deleted silently.
                            if (firstRecordedBc != StallMonitor.readBootCount(ctx3)) {
                                try {
                                    f.delete();
                                } catch (Throwable th2) {
                                    kotlin.ResultKt.createFailure(th2);
                                }
                            } else if (pid != Process.myPid()) {
                                try {
                                    // The file is deleted before the report is built, so a failure
                                    // later in this branch cannot cause the same stall to be
                                    // reported twice.
                                    f.delete();
                                } catch (Throwable th3) {
                                    kotlin.ResultKt.createFailure(th3);
                                }
                                Long stallAtValue = NumberParser.parseLong((String) it.get(1));
                                final long stallAtMs = stallAtValue != null ? stallAtValue.longValue() : 0L;
                                Long stallMsValue = NumberParser.parseLong((String) it.get(2));
                                final long stallMs = stallMsValue != null ? stallMsValue.longValue() : 0L;
                                String stallUi = (String) it.get(3);
                                final Integer lastExitReason;
                                if (Build.VERSION.SDK_INT >= 30) {
                                    Object exitReasonResult;
                                    try {
                                        // Looks up exit info for the old pid starting 60 s before
                                        // the recorded stall. For example, a stall at 1000000 ms
                                        // searches from 940000 ms.
                                        ActivityStats exitInfo = ActivityStatsReader.findLastProcessExitInfo(ctx3, pid, stallAtMs - 60000);
                                        if (exitInfo != null) {
                                            exitReasonResult = exitInfo.reason;
                                        } else {
                                            exitReasonResult = null;
                                        }
                                    } catch (Throwable th4) {
                                        exitReasonResult = kotlin.ResultKt.createFailure(th4);
                                    }
                                    lastExitReason = (Integer) (exitReasonResult instanceof kotlin.Result.Failure ? null : exitReasonResult);
                                } else {
                                    lastExitReason = null;
                                }
                                // The stall counts as fatal when no exit reason was found,
                                // including below API 30 or after a lookup failure, or when the
                                // reason code is 6.
                                final boolean died = lastExitReason == null || lastExitReason.intValue() == 6;
                                Iterable<String> frameLines = (Iterable<String>) ListSubList.dropFirst(4, it);
                                ArrayList frameList = new ArrayList();
                                for (String line : frameLines) {
                                    StackTraceElement stackTraceElement = null;
                                    // Each frame line is split on '|' into at most six parts;
                                    // fields 0 to 3 are class, method, file and line number.
                                    List parts = StringSplitter.splitChars(line, new char[]{'|'}, 6);
                                    // A line with fewer than four fields gives no frame and is
                                    // skipped instead of failing the report.
                                    if (parts.size() >= 4) {
                                        String className = (String) parts.get(0);
                                        String methodName = (String) parts.get(1);
                                        CharSequence elem = (CharSequence) parts.get(2);
                                        // An empty file-name field is turned into null for
                                        // `StackTraceElement`, and a line number that cannot be
                                        // parsed becomes -1.
                                        if (elem.length() == 0) {
                                            elem = null;
                                        }
                                        String fileName = (String) elem;
                                        Integer lineNumber = NumberParser.parseInt((String) parts.get(3));
                                        stackTraceElement = new StackTraceElement(className, methodName, fileName, lineNumber != null ? lineNumber.intValue() : -1);
                                    }
                                    if (stackTraceElement != null) {
                                        frameList.add(stackTraceElement);
                                    }
                                }
                                final StackTraceElement[] frames = (StackTraceElement[]) frameList.toArray(new StackTraceElement[0]);
                                ExceptionKind kind = ExceptionKind.MainThreadStall;
                                // If the process died and the UI label is "fg", the stage is
                                // "died_fg"; otherwise it is just the label.
                                String exStage = died ? "died_" + stallUi : stallUi;
                                StringBuilder sb = died ? new StringBuilder("process died while main thread blocked ") : new StringBuilder("main thread blocked ");
                                // Whole seconds are rounded down. For example, a stall of 12345 ms
                                // reads "main thread blocked 12s+ at " followed by the formatted
                                // stack.
                                sb.append(stallMs / 1000).append("s+ at ").append(ConstraintsFactory.formatStack(frames));
                                // The extra fields keep the exact millisecond duration, and an
                                // unknown exit reason is written as "-".
                                StallMonitor.reportException(kind, exStage, sb.toString(), BorderModifiers.pairsOf(new kotlin.Pair("stall_ms", String.valueOf(stallMs)), new kotlin.Pair("stall_ui", stallUi), new kotlin.Pair("stall_died", String.valueOf(died)), new kotlin.Pair("stall_exit_reason", lastExitReason != null ? lastExitReason.toString() : "-")), frames);
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 17:
                Context ctx4 = StallMonitor.appContext;
                if (ctx4 != null) {
                    // Counts one more "watch_starved" event in the persisted counters; nothing
                    // happens before a context is set.
                    StallMonitor.incrementCounter(ctx4, "watch_starved");
                }
                return UnitValue.INSTANCE;
            case 18:
                Message.Companion companion6 = Message.Companion;
                return MessageRole.Companion.serializer();
            case 19:
                Message.Companion companion7 = Message.Companion;
                return MessageStatus.Companion.serializer();
            case 20:
                // Maps `MessageStatus.values()` in declaration order to the names "pending",
                // "sent" and "failed", with no annotations on any constant.
                return ComposeLambdas.enumSerializer("io.zallator.mobile.api.models.MessageStatus", MessageStatus.values(), new String[]{"pending", "sent", "failed"}, new Annotation[][]{null, null, null});
            case 21:
                NetHeader.Companion companion8 = NetHeader.Companion;
                // Cases 21 to 24 each return a new list serializer for long values.
                return new KSerializerList(LongValueSerializer.INSTANCE);
            case 22:
                NetHeader.Companion companion9 = NetHeader.Companion;
                return new KSerializerList(LongValueSerializer.INSTANCE);
            case 23:
                NetHeader.Companion companion10 = NetHeader.Companion;
                return new KSerializerList(LongValueSerializer.INSTANCE);
            case 24:
                NetHeader.Companion companion11 = NetHeader.Companion;
                return new KSerializerList(LongValueSerializer.INSTANCE);
            case 25:
                HttpClientBuilder clientBuilder3 = new HttpClientBuilder();
                // An OkHttp pool allowing zero idle connections with a one-second keep-alive, so
                // finished connections are not kept for reuse.
                clientBuilder3.connectionPool = new ConnectionPool(0, 1L, TimeUnit.SECONDS);
                return new HttpClient(clientBuilder3);
            case 26:
                NetProfile.Companion companion12 = NetProfile.Companion;
                return new KSerializerList(StringValueSerializer.INSTANCE);
            case 27:
                NetTiming.Companion companion13 = NetTiming.Companion;
                return new KSerializerList(LongValueSerializer.INSTANCE);
            case 28:
                OptionsConfig.Companion companion14 = OptionsConfig.Companion;
                return new KSerializerList(TariffOption.Companion.serializer());
            // Any `kind` outside 0 to 28 ends up here and gets the payment history list
            // serializer.
            default:
                PaymentHistoryResponse.Companion companion15 = PaymentHistoryResponse.Companion;
                return new KSerializerList(PaymentHistoryItem.Companion.serializer());
        }
    }
}
