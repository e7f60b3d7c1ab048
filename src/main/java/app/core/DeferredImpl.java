/*
 * Exposes a job's outcome synchronously or by suspension. await reads the current state and
 * returns the unboxed value, rethrows the stored failure, or throws if the job is still running.
 */
package app.core;

public final class DeferredImpl extends JobHandle2 implements TimedEvent {
   @Override
   public final Object await() {
      try {
         Object state = this.getState();
         if (state instanceof Incomplete) {
            throw new IllegalStateException("This job has not completed yet");
         } else if (state instanceof CompletedExceptionally) {
            // The stored cause is rethrown as it is. The catch below passes it through
            // sneakyThrow, so checked causes escape without a throws clause.
            throw ((CompletedExceptionally)state).cause;
         } else {
            return AppContainer.unboxState(state);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final SelectInstance selectClause() {
      TypeChecks.checkArity(3, AwaitRegistration.INSTANCE);
      TypeChecks.checkArity(3, AwaitResultProcessor.INSTANCE);
      return new SelectInstance(this);
   }

   public DeferredImpl(boolean active) {
      super(active);
   }

   @Override
   public final Object awaitSuspend(Continuation continuation) {
      Object result = super.awaitInternal(continuation);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      return result;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes this cast a no-op at runtime, and T is inferred as RuntimeException at the
      // call site.
      throw (T) thrown;
   }
}
