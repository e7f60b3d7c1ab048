/*
 * Coroutine block that, when run, asks the owner's dispatcher to run its pending work after a
 * fixed delay and then completes at once with Unit. create builds a fresh instance bound to the
 * caller's continuation and stores the owner in header. invoke calls create and then
 * invokeSuspend. invokeSuspend reads the dispatcher through header, so header must hold a
 * DispatcherOwner before it runs.
 */
package app.core;

public final class ContinuationTask extends SuspendBlock implements BinaryAction {
    public ContinuationTask(long delayMillis, ContinuationRef continuation, int kind) {
        super(2, continuation);
        this.inactive = kind;
        this.timeout = delayMillis;
    }

    /**
     * Returns a new task with the same delay and the given continuation. Kind 0 stays 0 and every
     * other kind becomes 1, so a copy never keeps the original non-zero value.
     */
    @Override
    public final ContinuationRef create(Object value, final ContinuationRef continuation) {
        switch (this.inactive) {
            case 0: {
                ContinuationTask task = new ContinuationTask(this.timeout, continuation, 0);
                task.header = value;
                return task;
            }
            default: {
                ContinuationTask task = new ContinuationTask(this.timeout, continuation, 1);
                task.header = value;
                return task;
            }
        }
    }

    @Override
    public final Object invoke(Object owner, Object continuation) {
        switch (this.inactive) {
            case 0: {
                ContinuationTask task = (ContinuationTask) create((DispatcherOwner) owner, (ContinuationRef) continuation);
                UnitValue result = UnitValue.INSTANCE;
                task.invokeSuspend(result);
                return result;
            }
            default: {
                ContinuationTask task = (ContinuationTask) create((DispatcherOwner) owner, (ContinuationRef) continuation);
                UnitValue result = UnitValue.INSTANCE;
                task.invokeSuspend(result);
                return result;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.inactive) {
            case 0: {
                SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                // Rethrows the failure carried by result, if there is one, before anything is
                // scheduled.
                kotlin.ResultKt.throwOnFailure(result);
                Dispatcher dispatcher = ((DispatcherOwner) this.header).dispatcher;
                long delay = this.timeout;
                // Both kinds take the same steps. The call passes the dispatcher's own pending
                // field and the stored delay, and the method then returns Unit without suspending.
                Dispatcher.dispatchDelayed(dispatcher, dispatcher.pending, delay, 1);
                return UnitValue.INSTANCE;
            }
            default: {
                SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                Dispatcher dispatcher = ((DispatcherOwner) this.header).dispatcher;
                long delay = this.timeout;
                Dispatcher.dispatchDelayed(dispatcher, dispatcher.pending, delay, 1);
                return UnitValue.INSTANCE;
            }
        }
    }

    public Object header;
    public final int inactive;
    public final long timeout;
}
