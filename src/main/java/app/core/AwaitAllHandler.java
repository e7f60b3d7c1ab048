/*
 * Completion handler for one deferred value in a shared AwaitAllState. On failure it resumes the
 * waiting continuation with a FailureResult and disposes the node stored in _disposer. On success
 * it decrements the parent's shared remaining counter. The handler that brings the counter to zero
 * gathers every deferred value and resumes the continuation with that list.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitAllHandler extends CompletionHandler {
   /**
    * Atomic updater for the volatile _disposer field read in onComplete; the field-name string
    * must match the declared field exactly.
    */
   public static final AtomicReferenceFieldUpdater DISPOSER_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AwaitAllHandler.class, Object.class, "_disposer");
   private volatile Object _disposer;
   public DisposableHandle cancelHandler;
   public final AwaitAllState parent;
   public final CancellableContinuation continuation;

   public AwaitAllHandler(AwaitAllState parent, CancellableContinuation continuation) {
      this.parent = parent;
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object cause) {
      this.onComplete((Throwable)cause);
      return UnitValue.INSTANCE;
   }

   @Override
   public final void onComplete(Throwable cause) {
      CancellableContinuation continuation = this.continuation;
      if (cause != null) {
         // The failure is committed with completeResume only when tryResume hands back a non-null
         // token; with a null token nothing further happens.
         ResumeToken token = continuation.tryResume(new FailureResult(cause, false), null);
         if (token != null) {
            continuation.completeResume(token);
            DisposableNode disposer = (DisposableNode)DISPOSER_UPDATER.get(this);
            if (disposer != null) {
               disposer.dispose();
               return;
            }
         }
      } else {
         AtomicIntegerFieldUpdater remaining = AwaitAllState.REMAINING_UPDATER;
         AwaitAllState parent = this.parent;
         // Each successful handler lowers the counter by one, and only the one that reaches zero
         // builds the result. For example, with three deferreds the third success sees 0.
         if (remaining.decrementAndGet(parent) == 0) {
            Event[] deferreds = parent.deferreds;
            ArrayList results = new ArrayList<>(deferreds.length);
            // Values are collected in the order of parent.deferreds, not in the order the
            // deferreds completed.
            for (Event deferred : deferreds) {
               results.add(deferred.getValue());
            }

            continuation.resumeWith(results);
         }
      }
   }
}
