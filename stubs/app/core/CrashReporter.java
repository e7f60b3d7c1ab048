package app.core;

import android.content.Context;

/**
 * Stand-in for Crashlytics' user-metadata holder (firebase-crashlytics is not served here): the
 * context it was made for and the storage whose writer keeps the custom keys.
 */
public final class CrashReporter {
    public final Context context;
    public final Storage storage = new Storage();

    public CrashReporter(Context context) {
        this.context = context;
    }

    /** The keys' storage: writer is the ReportWriter the app casts it to. */
    public static final class Storage {
        public final Object writer = new ReportWriter();
    }
}
