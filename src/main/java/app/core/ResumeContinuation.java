/*
 * Continuation that records its resume result and hands control back to resumeCollect.
 */
package app.core;

public final class ResumeContinuation extends Continuation2 {
    public FlowOwner collector;
    public Object result;
    public int label;

    public ResumeContinuation(final Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting Integer.MIN_VALUE changes only the sign bit, so the lower bits of label are
        // kept.
        this.label |= Integer.MIN_VALUE;
        return Checks.resumeCollect(null, this);
    }
}
