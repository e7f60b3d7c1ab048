package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

import app.core.CrashController;
import app.core.CrashReporter;

/**
 * Stand-in for Crashlytics' core (firebase-crashlytics is not served here): the key store the
 * app writes custom keys through (reporter) and the controller it records non-fatals with (g).
 */
public final class CrashlyticsCore {
    public final CrashReporter reporter;
    public final CrashController g;

    public CrashlyticsCore(Context context) {
        this.reporter = new CrashReporter(context);
        this.g = new CrashController();
    }
}
