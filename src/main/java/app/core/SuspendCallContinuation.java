/*
 * Continuation for resuming a suspending SuspendCallTarget call: invokeSuspend stores the result,
 * sets the label's sign bit, and re-enters target.call with itself.
 */
package app.core;

public final class SuspendCallContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SuspendCallTarget target;

    public SuspendCallContinuation(SuspendCallTarget target, Continuation2 completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.target.call(null, null, 0L, this);
    }
}
