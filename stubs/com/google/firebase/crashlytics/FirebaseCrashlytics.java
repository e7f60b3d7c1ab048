package com.google.firebase.crashlytics;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here):
 * only the members the app calls. It keeps what it is given - the breadcrumb log, the custom keys
 * (through the core's report writer) and the non-fatal exceptions (through the core's controller,
 * on its worker thread) - in memory, where a test can read them; nothing is uploaded.
 */
public final class FirebaseCrashlytics {
    private static volatile FirebaseCrashlytics instance;

    /** The core, under the two names the app reads it by. */
    public final CrashlyticsCore core;
    public final CrashlyticsCore a_3;

    private final List<String> log = new ArrayList<>();

    private FirebaseCrashlytics(CrashlyticsCore core) {
        this.core = core;
        this.a_3 = core;
    }

    /** The app's instance; like the SDK's, it fails when Firebase was never initialised (no context to start from). */
    public static FirebaseCrashlytics getInstance() {
        FirebaseCrashlytics current = instance;
        if (current == null) {
            synchronized (FirebaseCrashlytics.class) {
                current = instance;
                if (current == null) {
                    Context context = app.core.Diagnostics.appContext;
                    if (context == null) {
                        throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
                    }
                    current = new FirebaseCrashlytics(new CrashlyticsCore(context.getApplicationContext()));
                    instance = current;
                }
            }
        }
        return current;
    }

    public void log(String message) {
        synchronized (log) {
            log.add(message);
        }
    }

    /** The breadcrumbs logged so far. */
    public List<String> getLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }
}
