package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Crashlytics' controller (firebase-crashlytics is not served here): the worker the
 * app submits non-fatal reports to, and the reports written so far, each with its time and thread.
 */
public final class CrashController {
    public final TaskWorker worker = new TaskWorker();
    private final List<NonFatalTask> written = new ArrayList<>();

    synchronized void write(NonFatalTask report) {
        written.add(report);
    }

    public synchronized List<NonFatalTask> getNonFatals() {
        return new ArrayList<>(written);
    }
}
