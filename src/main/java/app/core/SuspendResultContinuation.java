/*
 * Suspend state for FlowRunner.run. On resumption it saves the result, sets the sign bit of label,
 * and calls run again with null and zero arguments plus itself.
 */
package app.core;

public final class SuspendResultContinuation extends Continuation2 {
    public PendingState state;
    public Function1 block;
    public Object result;
    public int label;

    public SuspendResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowRunner.run(null, 0L, null, this);
    }
}
