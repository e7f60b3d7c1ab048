/*
 * Continuation for DomainResolver.resolveDomainAsync: its fields keep the resumed value and the
 * values saved across a suspension, and invokeSuspend records the result, flags the label and
 * re-enters that call with this object.
 */
package app.core;

import android.content.Context;

import kotlin.coroutines.Continuation;

import io.zallator.mobile.api.DomainManager;

public final class DomainStateContinuation extends Continuation2 {

    public Object result;
    public Context context;
    public int label;
    public DomainManager.State state;
    public long startTime;

    public DomainStateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend call
        this.label |= Integer.MIN_VALUE;

        DomainResolver resolver = DomainResolver.instance;

        // Passing this continuation lets the call pick up the saved label and fields; the first
        // argument is null here.
        return DomainResolver.resolveDomainAsync(null, this);
    }
}
