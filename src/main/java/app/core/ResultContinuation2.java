/*
 * Continuation state for a suspending JobRunner.run call. Each resume stores the result, sets the
 * sign bit of label, and calls run again with this continuation.
 */
package app.core;

public final class ResultContinuation2 extends Continuation2 {
    public JobEntry entry;
    public JobHolder holder;
    public Object result;
    public int label;

    public ResultContinuation2(SuspendContinuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return JobRunner.run(null, 0L, this);
    }
}
