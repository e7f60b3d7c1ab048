/*
 * Holds the suspended state of FlowOperator.emit and re-enters it when resumed.
 */
package app.core;

public final class StatefulContinuation extends Continuation2 {
    public FlowOperator delegate;
    public Object pending;
    public int label;
    public Object savedValue;
    public final FlowOperator this$0;

    public StatefulContinuation(FlowOperator flowOperator, Continuation continuation) {
        super(continuation);
        this.this$0 = flowOperator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pending = obj;
        // The sign bit marks a resume, and emit gets null because the resumed result travels in
        // pending.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
