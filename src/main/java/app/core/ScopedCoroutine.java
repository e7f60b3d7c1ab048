/*
 * Wraps a block into a continuation at construction. invokeSuspend starts that continuation
 * through its intercepted form with Unit. A failure during start is reported through resumeWith
 * and then rethrown.
 */
package app.core;

public final class ScopedCoroutine extends ContinuationImpl {
    public final Continuation job;

    public ScopedCoroutine(CoroutineContext parentContext, Function2 block) {
        super(parentContext, false);
        this.job = BuiltinSerializers.createCoroutine(this, this, block);
    }

    @Override
    public final void invokeSuspend() {
        Continuation completion = this.job;
        try {
            CoroutineStarter.startCoroutine(BuiltinSerializers.intercepted(completion), Unit.INSTANCE);
        } catch (Throwable th) {
            resumeWith(ResultKt.report(th));
            throw th;
        }
    }
}
