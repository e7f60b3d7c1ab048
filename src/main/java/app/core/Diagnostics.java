/*
 * Collects device facts and usage counters and writes them as Crashlytics custom keys, but only
 * once the consent flag is cached in AppPreferences. Counters live in the "diag"
 * SharedPreferences: incrementCounter bumps them and sets dirty, rollOverDay resets them when the
 * date changes, and flushCounters formats them through sumByPrefix into keys at most once per 60 s
 * unless forced. Log, event and exception reports are queued on one shared single-thread executor,
 * and queued or delayed tasks are dropped while appContext is null. setCustomKey remembers the
 * last value per key and skips writes that would not change it.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.text.StringsKt;

public class Diagnostics {
    /**
     * Last value written per key. setCustomKey compares against it to skip repeats.
     */
    public static final HashMap lastValues;
    /**
     * The core size is one, so queued tasks run one at a time in submission order.
     */
    public static final ScheduledThreadPoolExecutor executor;
    public static volatile int state;
    /**
     * Until this is set, runAsync and runDelayed drop their tasks and isConsentCached returns
     * false.
     */
    public static volatile Context appContext;
    public static boolean enabled;
    /**
     * Time of the last counter flush, used to throttle flushes to one per 60000 ms.
     */
    public static long lastCheckTime;
    /**
     * Set by incrementCounter and rollOverDay. flushCounters does nothing unless this or force is
     * set.
     */
    public static boolean dirty;
    /**
     * Set when a delayed flush is queued, so later throttled calls don't queue another one.
     */
    public static boolean scheduled;
    public static long lastFlushTime;
    public static int sessionCount;
    /**
     * Extra pairs that reportDeviceInfo writes after the device facts, in insertion order.
     */
    public static final LinkedHashMap extraValues = new LinkedHashMap();

    static {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, new DiagnosticsThreadFactory(0));
        executor = scheduledThreadPoolExecutor;
        lastValues = new HashMap();
    }

    public static void reportDeviceInfo(Context context) {
        // A missing ActivityManager yields false for the low-RAM flag and 0 for the memory class.
        // An empty ABI list yields "?".
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ActivityManager.class);
        setCustomKey("diag_v", "1");
        String str = "";
        setCustomKey(str, String.valueOf(activityManager != null ? activityManager.isLowRamDevice() : false));
        setCustomKey(str, String.valueOf(activityManager != null ? activityManager.getMemoryClass() : 0));
        String abi = (String) ArrayUtils.firstOrNull(Build.SUPPORTED_ABIS);
        setCustomKey(str, abi == null ? "?" : abi);
        Iterator it = extraValues.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            setCustomKey((String) entry.getKey(), (String) entry.getValue());
        }
    }

    public static int getBootCount(Context context) {
        Object z;
        try {
            // Falls back to -1 when the setting is absent or reading it throws.
            z = Integer.valueOf(Settings.Global.getInt(context.getContentResolver(), "boot_count", -1));
        } catch (Throwable th) {
            z = Results.failure(th);
        }
        if (z instanceof kotlin.Result.Failure) {
            z = -1;
        }
        return ((Number) z).intValue();
    }

    public static void incrementCounter(Context context, String str) {
        SharedPreferences prefs = context.getSharedPreferences("diag", 0);
        // Reads, adds one, then commits synchronously. A stored 4 becomes 5, and a missing key
        // starts from 0 and becomes 1.
        prefs.edit().putInt("".concat(str), prefs.getInt("".concat(str), 0) + 1).commit();
        dirty = true;
    }

    public static void logEvent(String str) {
        Checks.checkParameter(str, "name");
        runAsync(new LogAction(str, 0));
    }

    public static void logMessage(String str) {
        Checks.checkParameter(str, "message");
        runAsync(new LogAction(str, 1));
    }

    public static void flushCounters(Context appContext, boolean force) {
        long now = System.currentTimeMillis();
        // Worked case: with dirty set, no force and the last flush 20 s ago, nothing is written
        // now. Instead a ContextTask is queued for 60 s later, unless one is already queued. A
        // forced call, or one made 60 s or more after the last flush, writes immediately.
        if (dirty || force) {
            if (force || now - lastCheckTime >= 60000) {
                lastCheckTime = now;
                dirty = false;
                // Both keys are formatted from this one snapshot of the "diag" preferences.
                Map all = appContext.getSharedPreferences("diag", 0).getAll();
                String s = "";
                setCustomKey("count_today", sumByPrefix(s, all));
                setCustomKey("count_yesterday", sumByPrefix(s, all));
                return;
            }
            if (!scheduled) {
                scheduled = true;
                executor.schedule(new ContextTask(appContext, 2), 60000, TimeUnit.MILLISECONDS);
            }
        }
    }

    public static boolean isConsentCached() {
        Object z;
        Context appContext = Diagnostics.appContext;
        if (appContext == null) {
            return false;
        }
        try {
            // Only the presence of the key is checked, not its value. Any exception is treated as
            // no consent.
            z = Boolean.valueOf(appContext.getApplicationContext().getSharedPreferences("AppPreferences", 0).contains("ccept_cached"));
        } catch (Throwable th) {
            z = Results.failure(th);
        }
        if (z instanceof kotlin.Result.Failure) {
            z = false;
        }
        return ((Boolean) z).booleanValue();
    }

    public static void runAsync(VoidAction action) {
        if (appContext == null) {
            return;
        }
        try {
            // A rejected submission is caught and dropped, so callers never see an exception from
            // here.
            executor.execute(new ActionRunnable(action, 1));
        } catch (Throwable z3) {
            Results.failure(z3);
        }
    }

    public static void runDelayed(long j, VoidAction action) {
        if (appContext == null) {
            return;
        }
        try {
            // Same drop rules as runAsync. The task runs after j milliseconds on the same single
            // thread.
            executor.schedule(new ActionRunnable(action, 2), j, TimeUnit.MILLISECONDS);
        } catch (Throwable z4) {
            Results.failure(z4);
        }
    }

    public static void reportException(ExceptionKind exceptionKind, String str, String str2, Map map, StackTraceElement[] stackTraceElementArr) {
        Checks.checkParameter(str, "cause");
        Checks.checkParameter(str2, "detail");
        // Both strings are checked on the caller's thread; the report itself is built on the
        // executor.
        runAsync(new ReportTask(exceptionKind, str, str2, map, stackTraceElementArr, 0));
    }

    public static void rollOverDay(Context context) {
        // Calendar months are zero-based, hence the +1. Yesterday is found by stepping the
        // calendar back one day, so Calendar handles month and year boundaries.
        Calendar calendar = Calendar.getInstance();
        Checks.checkNotNull(calendar);
        // Day stamps are encoded as yyyyMMdd.
        int days = (((calendar.get(1) * 10000) + ((calendar.get(2) + 1) * 100)) + calendar.get(5));
        calendar.add(5, -1);
        int days2 = (((calendar.get(1) * 10000) + ((calendar.get(2) + 1) * 100)) + calendar.get(5));
        SharedPreferences sharedPreferences = context.getSharedPreferences("diag", 0);
        int prefs = sharedPreferences.getInt("day", 0);
        // Already rolled over today, so nothing changes.
        if (prefs == days) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // all is a snapshot taken before any edit, so the three passes below all see the old
        // values. The edits take effect together in the final commit.
        Map<String, ?> all = sharedPreferences.getAll();
        for (String str : all.keySet()) {
            Checks.checkNotNull(str);
            if (StringsKt.startsWith(str, "", false)) {
                edit.remove(str);
            }
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            Checks.checkNotNull(key);
            if (StringsKt.startsWith(key, "", false) && (value instanceof Long)) {
                // Long values are timestamps. Those older than 1800000 ms (30 minutes) are removed
                // along with their paired key.
                if (now - ((Number) value).longValue() > 1800000) {
                    edit.remove(key);
                    edit.remove("".concat(StringEditing.removePrefix("", key)));
                }
            }
        }
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String oldKey = entry.getKey();
            Object value = entry.getValue();
            Checks.checkNotNull(oldKey);
            if (StringsKt.startsWith(oldKey, "", false) && (value instanceof Integer)) {
                // Counts carry over only when the stored day is exactly yesterday; after a longer
                // gap they are discarded.
                if (prefs == days2) {
                    edit.putInt("".concat(StringEditing.removePrefix("", oldKey)), ((Number) value).intValue());
                }
                edit.remove(oldKey);
            }
        }
        // Records today, zeroes the sent counter and commits every queued edit at once. It then
        // resets the in-memory session count and sets dirty so the next flush rewrites the keys.
        edit.putInt("day", days).putInt("sent_today", 0).commit();
        sessionCount = 0;
        dirty = true;
    }

    public static void setCustomKey(String key, String value) {
        // Without cached consent nothing is recorded, not even in lastValues.
        if (isConsentCached()) {
            HashMap hashMap = lastValues;
            if (!Checks.areEqual(hashMap.get(key), value)) {
                hashMap.put(key, value);
                Lazy lazy = CrashlyticsProvider.crashlytics;
                Checks.checkParameter(key, "name");
                Checks.checkParameter(value, "value");
                FirebaseCrashlytics firebaseCrashlytics = (FirebaseCrashlytics) CrashlyticsProvider.crashlytics.getValue();
                // When Crashlytics is unavailable, the write is skipped.
                if (firebaseCrashlytics == null) {
                    return;
                }
                CrashReporter reporter = firebaseCrashlytics.core.reporter;
                reporter.getClass();
                try {
                    ((ReportWriter) reporter.storage.writer).write(key, value);
                } catch (IllegalArgumentException e) {
                    Context context = reporter.context;
                    // Rethrow only for debuggable builds.
                    if (context != null && ((context.getApplicationInfo().flags & 2) != 0)) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Keeps the entries whose key starts with str and sorts them by key through a TreeMap, so the
     * output order is stable. It then joins them with commas using EntryFormatter. An empty join
     * returns "-", so the key is never blank.
     */
    public static final String sumByPrefix(String str, Map map) {
        Checks.checkNotNull(map);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String s = (String) entry.getKey();
            Checks.checkNotNull(s);
            if (StringsKt.startsWith(s, str, false)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        Set entrySet = new TreeMap(linkedHashMap).entrySet();
        Checks.checkExpression(entrySet, "<get-entries>(...)");
        EntryFormatter transform = new EntryFormatter(2, str);
        String res = CollectionOps.joinToString((Iterable) entrySet, ",", null, null, transform, 30);
        return res.length() == 0 ? "-" : res;
    }

    // The names the other diagnostics classes use for the members above.

    /** Reports go out only once the user has given the consent the app caches (AppPreferences ccept_cached). */
    public static boolean isEnabled() {
        return isConsentCached();
    }

    public static volatile boolean flushScheduled;

    /** When this process's diagnostics started (the class is loaded at the start). */
    public static final long startedAtMillis = System.currentTimeMillis();

    public static int readBootCount(Context context) {
        return getBootCount(context);
    }

    public static void log(String message) {
        logMessage(message);
    }

    public static void logKey(String name) {
        logEvent(name);
    }

    public static void submit(VoidAction action) {
        runAsync(action);
    }

    /** A diagnostic task (LogAction, such as kind 2: a restore gave up) on the diagnostics thread. */
    public static void runDiagnostic(VoidAction action) {
        runAsync(action);
    }

    /** runAsync under the name the start and the receivers use (app.EventLog). */
    public static void post(VoidAction action) {
        runAsync(action);
    }

    public static void logVpnStateAsync(VoidAction action) {
        runAsync(action);
    }

    public static void addField(VoidAction action) {
        runAsync(action);
    }

    public static void refreshDailyState(Context context) {
        rollOverDay(context);
    }

    public static void countOutcome(Context context, String name) {
        incrementCounter(context, name);
    }

    public static void resetKeys(Context context) {
        reportDeviceInfo(context);
    }

    public static void putKey(String key, String value) {
        setCustomKey(key, value);
    }

    public static void applyKeys(Context context, boolean force) {
        flushCounters(context, force);
    }
}
