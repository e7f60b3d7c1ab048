/*
 * Suspend lambda with eight variants selected by label, each of which sets one boolean on a shared
 * CallCompleter and then completes that completer's result with null. Labels 0, 3 and the default
 * set `flag`, while labels 1, 2, 4, 5 and 6 set `isVisible`. create copies the label into each new
 * instance, so a coroutine started through invoke runs the same branch as the instance it came
 * from. No branch suspends, so every run finishes in one invokeSuspend call and returns Unit.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlagResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch taken by create, invoke and invokeSuspend; any value other than 0 to 6
     * falls into the default branch.
     */
    public final int label;
    /**
     * Shared target whose flag or isVisible field is written and whose result is completed; every
     * copy made by create holds this same reference.
     */
    public final CallCompleter completer;

    public FlagResetCoroutine(CallCompleter callCompleter, Continuation continuation, int i) {
        // Arity 2 matches the Function2 shape (scope, continuation) this lambda is invoked with.
        super(2, continuation);
        this.label = i;
        this.completer = callCompleter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each branch keeps the label, so the copy bound to the new continuation runs the same
        // body; for example, label 9 gives a copy with label 7, which still takes the default
        // branch.
        switch (this.label) {
            case 0:
                return new FlagResetCoroutine(this.completer, continuation, 0);
            case 1:
                return new FlagResetCoroutine(this.completer, continuation, 1);
            case 2:
                return new FlagResetCoroutine(this.completer, continuation, 2);
            case 3:
                return new FlagResetCoroutine(this.completer, continuation, 3);
            case 4:
                return new FlagResetCoroutine(this.completer, continuation, 4);
            case 5:
                return new FlagResetCoroutine(this.completer, continuation, 5);
            case 6:
                return new FlagResetCoroutine(this.completer, continuation, 6);
            default:
                return new FlagResetCoroutine(this.completer, continuation, 7);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch does the same: build a fresh copy bound to the caller's continuation, run
        // its body once with Unit, and return Unit directly since the body never suspends; obj
        // must be a CoroutineScope and obj2 a Continuation, or the casts throw.
        switch (this.label) {
            case 0: {
                FlagResetCoroutine coroutine = (FlagResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                FlagResetCoroutine coroutine = (FlagResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                FlagResetCoroutine coroutine = (FlagResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                FlagResetCoroutine coroutine = (FlagResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                FlagResetCoroutine coroutine = (FlagResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                FlagResetCoroutine coroutine = (FlagResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                FlagResetCoroutine coroutine = (FlagResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                FlagResetCoroutine coroutine = (FlagResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows when the resume value carries a failure, so the field
                // below is written only on a normal start.
                ResultKt.throwOnFailure(obj);
                // Labels 0 and 3 and the default branch set flag; every other label sets isVisible
                // instead.
                this.completer.flag = true;
                // The field is written before result is completed, so the write precedes the
                // completion signal to anything waiting on result.
                this.completer.result.complete(null);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Labels 1, 2, 4, 5 and 6 all take this same path, differing from labels 0 and 3
                // only in the field they set.
                this.completer.isVisible = true;
                this.completer.result.complete(null);
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.completer.isVisible = true;
                this.completer.result.complete(null);
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.completer.flag = true;
                this.completer.result.complete(null);
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.completer.isVisible = true;
                this.completer.result.complete(null);
                return Unit.INSTANCE;
            }
            case 5: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.completer.isVisible = true;
                this.completer.result.complete(null);
                return Unit.INSTANCE;
            }
            case 6: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.completer.isVisible = true;
                this.completer.result.complete(null);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Reached for label 7, the value create gives any label outside 0 to 6, and for
                // any such label passed straight to the constructor.
                this.completer.flag = true;
                this.completer.result.complete(null);
                return Unit.INSTANCE;
            }
        }
    }
}
