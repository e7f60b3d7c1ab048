package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Stand-in for Crashlytics' background worker (firebase-crashlytics is not served here): one daemon thread, tasks in order. */
public final class TaskWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Crashlytics Exception Handler");
        thread.setDaemon(true);
        return thread;
    });

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /** Waits until every task submitted before this call has run. */
    public void drain() throws Exception {
        executor.submit(() -> { }).get();
    }
}
