package app.core;

import android.content.Context;
import android.os.Build;

import java.util.Map;

/**
 * Deferred diagnostics work, by kind. 1: hands the custom keys set so far to the system as this
 * process's state summary (API 30+), so the next start can read them from the exit record.
 */
public final class DeferredTask implements Runnable {
    public final int kind;

    public DeferredTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        Diagnostics.flushScheduled = false;
        Context context = Diagnostics.appContext;
        if (context == null || Build.VERSION.SDK_INT < 30) {
            return;
        }
        StringBuilder summary = new StringBuilder();
        synchronized (Diagnostics.extraValues) {
            for (Object item : Diagnostics.extraValues.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                if (summary.length() > 0) {
                    summary.append(';');
                }
                summary.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        try {
            android.app.ActivityManager manager = context.getSystemService(android.app.ActivityManager.class);
            if (manager != null) {
                // The system keeps at most 128 bytes.
                byte[] bytes = summary.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
                manager.setProcessStateSummary(bytes.length > 128 ? java.util.Arrays.copyOf(bytes, 128) : bytes);
            }
        } catch (Throwable th) {
            Results.failure(th);
        }
    }
}
