package app.core;

import java.util.concurrent.ThreadFactory;

/** The diagnostics executor's one thread: a daemon, so it never keeps the process alive. */
public final class DiagnosticsThreadFactory implements ThreadFactory {
    public final int kind;

    public DiagnosticsThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "diag");
        thread.setDaemon(true);
        return thread;
    }
}
