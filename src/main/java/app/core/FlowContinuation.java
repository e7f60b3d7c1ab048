/*
 * Suspend state for FlowOwnerHolder.resumeFlow. On resumption it saves the result, sets the sign
 * bit of label, and calls resumeFlow again with itself.
 */
package app.core;

public final class FlowContinuation extends Continuation2 {
    public FlowState2 flowState;
    public Object result;
    public int label;
    public final FlowOwnerHolder owner;

    public FlowContinuation(FlowOwnerHolder flowOwnerHolder, Continuation2 continuation2) {
        super(continuation2);
        this.owner = flowOwnerHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeFlow(this);
    }
}
