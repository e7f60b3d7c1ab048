/*
 * Three suspend lambdas share one class and are selected by mode: 0 takes a scope and a packed
 * offset, 1 a scope and a float, and 2 a press-gesture scope and a packed offset. Each invoke
 * unpacks its arguments, builds a new instance with the same mode and the caller's continuation,
 * and runs invokeSuspend. invokeSuspend only rethrows a failure result and returns Unit. The
 * unpacked arguments feed nothing, so every mode finishes without suspending.
 */
package app.core;

import androidx.compose.foundation.gestures.PressGestureScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendStepLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final int mode;

    /**
     * arity goes to SuspendLambda, while mode picks the branch in both invoke and invokeSuspend.
     */
    public SuspendStepLambda(int arity, Continuation continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) obj;
                long packedValue = ComposeValues.offset(obj2);
                Continuation continuation = (Continuation) obj3;
                // The new instance keeps mode 0, so its invokeSuspend takes the matching branch.
                SuspendStepLambda lambda = new SuspendStepLambda(3, continuation, 0);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((Number) obj2).floatValue();
                Continuation continuation = (Continuation) obj3;
                SuspendStepLambda lambda = new SuspendStepLambda(3, continuation, 1);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                // The default branch also covers any mode other than 0 and 1.
                PressGestureScope scope = (PressGestureScope) obj;
                long packedValue = ComposeValues.offset(obj2);
                Continuation continuation = (Continuation) obj3;
                SuspendStepLambda lambda = new SuspendStepLambda(3, continuation, 2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override // Kotlin stdlib
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows when obj is a failure result; invoke always passes Unit,
                // so this returns Unit.
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            }
        }
    }
}
