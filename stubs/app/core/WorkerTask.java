package app.core;

/** Stand-in for Crashlytics' worker wrappers (firebase-crashlytics is not served here): kind 2 runs a task on the worker. */
public final class WorkerTask implements Runnable {
    public final int kind;
    public final Runnable task;

    public WorkerTask(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
