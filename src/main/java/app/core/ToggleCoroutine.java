/*
 * A coroutine body with two variants chosen by constructor. Variant 0 moves focus to one of two
 * requesters depending on discard. Variant 1, when discard is true, sets a state to false and then
 * requests focus. invoke builds a fresh copy through create, with the scope as receiver, and runs
 * it. The body never suspends, so each run finishes in one call and returns Unit, and focus
 * failures are caught and dropped.
 */
package app.core;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Picks the branch: in variant 0 it selects which requester gets focus, and in variant 1 it
     * decides whether anything happens at all.
     */
    public final boolean $discard;

    public Object $receiver;

    /**
     * Set to 0 by the two-requester constructor and 1 by the state constructor; create and
     * invokeSuspend both switch on it.
     */
    public final int $switch_field;

    /**
     * Holds the fallback FocusRequester in variant 0 and the MutableState in variant 1, so every
     * cast of it must match $switch_field.
     */
    public final Object $this;

    public final FocusRequester $this_applyActions;

    public ToggleCoroutine(boolean discard, MutableState mutableState, FocusRequester focusRequesterRef, Continuation continuation) {
        super(2, continuation);
        this.$switch_field = 1;
        this.$discard = discard;
        this.$this = mutableState;
        this.$this_applyActions = focusRequesterRef;
    }

    public ToggleCoroutine(boolean discard, FocusRequester focusRequesterRef, FocusRequester fallbackRequester, Continuation continuation) {
        super(2, continuation);
        this.$switch_field = 0;
        this.$discard = discard;
        this.$this_applyActions = focusRequesterRef;
        this.$this = fallbackRequester;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.$switch_field) {
            case 0:
                // Arguments are passed back in each constructor's own order, so $this is cast to
                // the type its variant stored.
                ToggleCoroutine coroutine = new ToggleCoroutine(this.$discard, this.$this_applyActions, (FocusRequester) this.$this, continuation);
                coroutine.$receiver = value;
                return coroutine;
            default:
                ToggleCoroutine toggleCoroutine = new ToggleCoroutine(this.$discard, (MutableState) this.$this, this.$this_applyActions, continuation);
                toggleCoroutine.$receiver = value;
                return toggleCoroutine;
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.$switch_field) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                Continuation continuation = (Continuation) completion;
                // Each call runs a new copy, so the $receiver that create sets never changes this
                // instance.
                return ((ToggleCoroutine) create((Object) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineScope coroutineScope2 = (CoroutineScope) scope;
                Continuation continuation2 = (Continuation) completion;
                return ((ToggleCoroutine) create((Object) coroutineScope2, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.$switch_field;
        Unit unit = Unit.INSTANCE;
        FocusRequester focusRequesterRef = this.$this_applyActions;
        Object target = this.$this;
        boolean discard = this.$discard;
        switch (mode) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.$receiver;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the incoming result is a failure, before any focus request.
                ResultKt.throwOnFailure(result);
                FocusRequester fallbackRequester = (FocusRequester) target;
                try {
                    // discard true focuses the primary requester and false focuses the fallback.
                    if (discard) {
                        focusRequesterRef.requestFocus();
                    } else {
                        fallbackRequester.requestFocus();
                    }
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                }
                return unit;
            default:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.$receiver;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // With discard false, variant 1 does nothing. Otherwise the state is cleared
                // before focus is requested, so a focus failure still leaves it false.
                if (!discard) {
                    return unit;
                }
                ((MutableState) target).setValue(Boolean.FALSE);
                try {
                    focusRequesterRef.requestFocus();
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                }
                return unit;
        }
    }
}
