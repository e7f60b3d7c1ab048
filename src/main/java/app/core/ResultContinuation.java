package app.core;

/**
 * Continuation for a suspending call on owner. On resumption it stores the value, sets the sign
 * bit of label, and re-enters owner.resume with itself.
 */
public final class ResultContinuation extends Continuation2 {
    public Object result;
    public int label;
    public Object savedSelf;
    public Object savedArg;
    public final ContainerHolder owner;

    @Override
    public final Object invokeSuspend(Object signal) {
        this.result = signal;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }

    public ResultContinuation(ContainerHolder owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }
}
