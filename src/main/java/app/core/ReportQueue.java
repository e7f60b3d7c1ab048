package app.core;

/** The crash reporter's breadcrumb log under the name LogAction uses. */
public final class ReportQueue {
    private ReportQueue() {
    }

    public static void enqueue(String message) {
        DiagLog.log(message);
    }
}
