/*
 * Packs one of three deferred actions, chosen by kind, into a VoidAction whose invoke always
 * returns Unit.
 */
package app.core;

public final class DeferredAction2 implements VoidAction {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredAction2(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    /**
     * Shorthand for kind 1, where the wrapped action runs only when z is true.
     */
    public DeferredAction2(VoidAction action, boolean z) {
        this.kind = 1;
        this.flag = z;
        this.target = action;
    }

    @Override // app.core.VoidAction
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 stores the flag as the callback's enabled state, then runs its cancel action
            // if one is set.
            case 0:
                PredictiveBackCallback predictiveBackCallback = (PredictiveBackCallback) this.target;
                boolean z = this.flag;
                predictiveBackCallback.enabled = z;
                ActionHandle cancelAction = predictiveBackCallback.cancelAction;
                if (cancelAction != null) {
                    ((VoidAction) cancelAction).invoke();
                    break;
                }
                break;
            case 1:
                VoidAction voidAction = (VoidAction) this.target;
                if (this.flag) {
                    voidAction.invoke();
                    break;
                }
                break;
            // Any other kind passes the inverted flag to a one-argument function, so a flag of
            // true delivers false.
            default:
                ((Function1) this.target).invoke(Boolean.valueOf(!this.flag));
                break;
        }
        return Unit.INSTANCE;
    }
}
