/*
 * Executes an HTTP call synchronously inside a Runnable and turns the outcome into callback
 * actions. A successful response is closed and the callback's continuation is resumed with true.
 * An IOException raised before that point goes to onFailure. Any other throwable cancels the call,
 * is reported as a wrapped IOException and is then rethrown. The worker thread carries a
 * descriptive name only while the task runs.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a call on the current thread, resumes the waiting callback on success and always
 * reports the call as finished to the client's dispatcher.
 */
public final class AsyncCallTask implements Runnable {
  public final HttpCall call;
  public final ResumingCallback callback;
  public volatile AtomicInteger callsPerHost;

  public AsyncCallTask(HttpCall call, ResumingCallback callback) {
    this.call = call;
    this.callback = callback;
    callsPerHost = new AtomicInteger(0);
  }

  @Override
  public void run() {
    // The redacted URL is used so the thread name does not expose the full request URL.
    String threadName = "OkHttp ".concat(((WebUrl) this.call.originalRequest.url).redact());
    HttpCall call = this.call;
    Thread thread = Thread.currentThread();
    String oldName = thread.getName();
    thread.setName(threadName);

    try {
      // The call's timeout starts here, before the fetch, so the deadline covers the whole
      // exchange.
      call.timeout.enter();
      boolean signalledCallback = false;
      try {
        HttpResponse response = call.fetchResponse();
        // Set before any callback work, so an IOException thrown later is logged instead of
        // reaching onFailure a second time.
        signalledCallback = true;
        ResumingCallback callback = this.callback;
        // The body is closed before resuming; only the boolean success value is handed on, and
        // resume is skipped if the continuation is no longer active.
        response.close();
        ContinuationHandle continuation = (ContinuationHandle) callback.continuation;
        if (continuation.isActive()) {
          continuation.resume(Boolean.TRUE, CancellationHandlers.IGNORE);
        }
      } catch (Throwable t) {
        if (t instanceof IOException) {
          IOException e = (IOException) t;
          if (signalledCallback) {
            HttpPlatform.log("Callback failure for " + HttpCall.describe(call), 4, e);
          } else {
            this.callback.onFailure(call, e);
          }
        } else {
          // A non-IO throwable cancels the call first, then onFailure gets an IOException with the
          // original attached as suppressed, and the original is rethrown.
          call.cancel();
          if (!signalledCallback) {
            IOException canceledException = new IOException("canceled due to " + t);
            ExceptionUtils.addSuppressed(canceledException, t);
            this.callback.onFailure(call, canceledException);
          }
          throw t;
        }
      } finally {
        // Runs on every path, including a rethrow, so the dispatcher's count of running calls is
        // released.
        call.client.dispatcher.finished(this);
      }
    } finally {
      // Restores the thread's name even when finishing throws.
      thread.setName(oldName);
    }
  }
}
