package app.core;

/**
 * Stand-in for Crashlytics' non-fatal write (firebase-crashlytics is not served here): records the
 * exception, with the time and thread it was logged on, with its controller.
 */
public final class NonFatalTask implements Runnable {
    public final CrashController controller;
    public final long timestamp;
    public final Throwable exception;
    public final String threadName;

    public NonFatalTask(CrashController controller, long timestamp, Throwable exception, Thread thread) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.exception = exception;
        this.threadName = thread.getName();
    }

    @Override
    public void run() {
        controller.write(this);
    }
}
