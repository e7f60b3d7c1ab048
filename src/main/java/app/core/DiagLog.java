package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The crash reporter the diagnostics write to: Crashlytics, got once (null when it cannot
 * be had), and its log of breadcrumbs.
 */
public class DiagLog {
    public static final Lazy crashlytics = LazyKt.lazy(() -> {
        try {
            return FirebaseCrashlytics.getInstance();
        } catch (Throwable th) {
            return null;
        }
    });

    public static void log(String message) {
        FirebaseCrashlytics instance = (FirebaseCrashlytics) crashlytics.getValue();
        if (instance != null) {
            instance.log(message);
        }
    }
}
