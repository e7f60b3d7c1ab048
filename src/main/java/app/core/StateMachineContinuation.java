/*
 * A continuation frame for owner.resume: when resumed, it stores the result, sets the sign bit of
 * label, and calls resume again with a null first argument and itself.
 */
package app.core;

public final class StateMachineContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ContinuationOwner owner;

    public StateMachineContinuation(ContinuationOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.resume(null, this);
    }
}
