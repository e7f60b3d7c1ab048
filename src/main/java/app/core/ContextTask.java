package app.core;

import android.content.Context;

/** Diagnostics work on a context, by kind. 2: the deferred counters flush flushCounters scheduled. */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            Diagnostics.scheduled = false;
            Diagnostics.flushCounters(context, false);
        }
    }
}
