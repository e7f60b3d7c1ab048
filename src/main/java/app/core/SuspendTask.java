package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The base of the app's suspend lambdas (kotlin's SuspendLambda), and the merged suspend lambda
 * whose captured-nothing bodies are chosen by kind (see SuspendTasks): 10 tells whether a VPN
 * service is running, 12 reads the tunnels to start automatically.
 */
public class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    private final int taskKind;
    private int label;

    protected SuspendTask(int arity, Continuation completion) {
        super(arity, completion);
        this.taskKind = -1;
    }

    public SuspendTask(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.taskKind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SuspendTask(2, completion, taskKind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SuspendTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label != 0) {
            // Resumed with the body's value after it suspended.
            return result;
        }
        label = 1;
        return SuspendTasks.INSTANCE.run(taskKind, this);
    }
}
