/*
 * Coroutine body that does nothing when enabledFlow is false; when it is true it stops the
 * service, releases the cleanup requester and sets runningFlag to false. invoke builds a fresh
 * instance through create, bound to the given scope, and runs invokeSuspend once. The body never
 * suspends, so the call finishes before invoke returns.
 */
package app.core;

public final class StopTunnelCoroutine extends SuspendLambda implements Function2 {

    public Object scope;

    public final State enabledFlow;
    public final ServiceHandle service;
    public final FocusRequester stopper;
    public final FocusRequester cleanup;
    public final Endpoint runningFlag;

    public StopTunnelCoroutine(State enabledFlow, ServiceHandle service, FocusRequester stopper, FocusRequester cleanup, Endpoint runningFlag, Continuation continuation) {
        super(2, continuation);
        this.enabledFlow = enabledFlow;
        this.service = service;
        this.stopper = stopper;
        this.cleanup = cleanup;
        this.runningFlag = runningFlag;
    }

    @Override // Kotlin stdlib
    public final Continuation create(Object scope, Continuation continuation) {
        FocusRequester cleanup = this.cleanup;
        Endpoint runningFlag = this.runningFlag;
        StopTunnelCoroutine coroutine = new StopTunnelCoroutine(this.enabledFlow, this.service, this.stopper, cleanup, runningFlag, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override // Kotlin stdlib
    public final Object invoke(Object obj, Object obj2) {
        StopTunnelCoroutine coroutine = (StopTunnelCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // Kotlin stdlib
    public final Object invokeSuspend(Object obj) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Unboxes the state value, so a null value throws NullPointerException.
        boolean enabled = (Boolean) this.enabledFlow.getValue();
        Unit unit = Unit.INSTANCE;
        if (!enabled) {
            return unit;
        }
        ((ServiceController) this.service).stop();
        FocusRequester cleanup = this.cleanup;
        // A failure in release is captured and discarded, so runningFlag is still cleared.
        try {
            cleanup.release();
        } catch (Throwable e1) {
            ResultKt.createFailure(e1);
        }
        this.runningFlag.setValue(Boolean.FALSE);
        return unit;
    }
}
