/*
 * Runnable that first drops its thread to background priority. It then either runs a wrapped
 * Runnable or, when built with an executor, shuts that executor down.
 */
package app.core;

import android.os.Process;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class PriorityTask implements Runnable {
  public final int kind;
  public final Object target;

  public PriorityTask(Runnable target) {
    this.kind = 0;
    this.target = target;
  }

  @Override
  public final void run() {
    // The priority change applies to whichever thread runs this task and stays in effect after it
    // returns.
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    switch (this.kind) {
      case 0:
        ((Runnable) this.target).run();
        break;
      default: {
        // shuts the executor down, forcing it after a two second grace period
        ExecutorService executor = (ExecutorService) this.target;
        try {
          executor.shutdown();
          if (!executor.awaitTermination(2L, TimeUnit.SECONDS)) {
            executor.shutdownNow();
          }
        } catch (InterruptedException e) {
          Locale locale = Locale.US;
          // An interruption while waiting skips the rest of the grace period and forces shutdown
          // at once.
          executor.shutdownNow();
        }
        break;
      }
    }
  }

  public PriorityTask(String name, ExecutorService target) {
    this.kind = 1;
    TimeUnit unit = TimeUnit.SECONDS;
    this.target = target;
  }
}
