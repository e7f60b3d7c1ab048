package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Retries a request whose connection fails, up to {@code maxRetries} times with a growing pause.
 * An answer from the server, whatever its status, is returned as it is, and a timeout is not
 * retried: the call's own time limit covers all attempts.
 */
public final class RetryPolicy implements Interceptor {
    static final long BACKOFF_MS = 50L;
    public final int maxRetries;

    public RetryPolicy(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(BACKOFF_MS * attempt);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException("interrupted");
                }
            }
            try {
                return chain.proceed(chain.request());
            } catch (InterruptedIOException e) {
                throw e;
            } catch (IOException e) {
                if (chain.call().isCanceled()) throw e;
                last = e;
            }
        }
        throw last;
    }
}
