/*
 * A queue of runnables that is run in FIFO order by drain. Running stops while the queue is paused
 * or disabled.
 */
package app.core;

import java.util.ArrayDeque;

public final class RunnableQueue {
   public final ArrayDeque queue = new ArrayDeque();
   public boolean enabled = true;
   public boolean paused;
   public boolean draining;

   public final void drain() {
      ArrayDeque queue = this.queue;
      // Re-entrancy guard: if a runnable calls drain, the call returns immediately and the outer
      // loop continues with the remaining items.
      if (this.draining) {
         return;
      }

      try {
         this.draining = true;

         // Stops as soon as the queue is paused or disabled.
         while (!queue.isEmpty() && !this.paused && this.enabled) {
            Runnable runnable = (Runnable) queue.poll();
            // A null entry is skipped rather than ending the drain.
            if (runnable != null) {
               runnable.run();
            }
         }
      } finally {
         // Cleared even if a runnable throws, so later drains are not blocked; that runnable has
         // already been removed.
         this.draining = false;
      }
   }
}
