/*
 * Holds the suspended state of AutoStartChecker.shouldAutoStart and re-enters that call when
 * resumed.
 */
package app.core;

public final class OwnerContinuation extends Continuation2 {
    public AutoStartChecker delegate;
    public Object result;
    public int label;
    public final AutoStartChecker this$0;

    public OwnerContinuation(AutoStartChecker autoStartChecker, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = autoStartChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume, so shouldAutoStart continues with this
        // object instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return AutoStartChecker.shouldAutoStart(this.this$0, this);
    }
}
