/*
 * Runnable whose behaviour is chosen by kind. Kind 0 hands a request and its completion source to
 * a RequestLimiter, resets the limiter's counter, then sleeps for a backoff delay. Kind 1 runs a
 * LoadTask on the current thread and posts its result, or null if it threw, to a Handler as a
 * ResultMessage. The no-argument constructor leaves handler, payload and callback null, so they
 * must be set before run.
 */
package app.core;

import android.os.Handler;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundTask implements Runnable {

    public final int kind;
    public Object handler;
    public Object payload;
    public Object callback;

    public BackgroundTask(RequestLimiter handler, Request payload, TaskCompletionSource callback) {
        this.kind = 0;
        this.handler = handler;
        this.payload = payload;
        this.callback = callback;
    }

    public BackgroundTask() {
        this.kind = 1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Object[] args = new Object[1];
                RequestLimiter requestLimiter = (RequestLimiter) this.handler;
                Request request = (Request) this.payload;
                requestLimiter.enqueue(request, (TaskCompletionSource) this.callback);
                ((AtomicInteger) requestLimiter.state.value).set(0);
                // Spacing between requests in milliseconds; e.g. 30 requests per minute gives 2000
                // ms.
                double intervalMs = 60000.0 / requestLimiter.requestsPerMinute;
                // Exponential backoff capped at one hour; e.g. base 2, 3 attempts and a 2000 ms
                // interval give 16000 ms.
                double delayMs = Math.min(3600000.0, Math.pow(requestLimiter.backoffBase, requestLimiter.getAttempts()) * intervalMs);
                Locale locale = Locale.US;
                args[0] = delayMs / 1000.0;
                String.format(locale, "%.2f", args);
                String tag = request.tag;
                // The cast drops any fractional milliseconds.
                long delayMillis = (long) delayMs;
                try {
                    // An interrupt is swallowed and run returns either way.
                    Thread.sleep(delayMillis);
                } catch (InterruptedException ex) {
                }
                return;
            }
            default: {
                Object result = null;
                try {
                    result = ((LoadTask) this.payload).call();
                } catch (Exception ex) {
                }
                ResultCallback callback = (ResultCallback) this.callback;
                ((Handler) this.handler).post(new ResultMessage(8, callback, result, false));
                return;
            }
        }
    }
}
