package app.core;

import kotlin.jvm.functions.Function1;

/**
 * The kinds of non-fatal report the diagnostics send, each with the Diag exception it is sent as
 * (LambdaAdapter kinds 6 to 9 make them from the report's text).
 */
public enum ExceptionKind {
    VpnDown(new LambdaAdapter(6)),
    MainThreadStall(new LambdaAdapter(7)),
    ConnectFailed(new LambdaAdapter(8)),
    VpnNoTraffic(new LambdaAdapter(9));

    public final Function1 exceptionFactory;

    ExceptionKind(Function1 exceptionFactory) {
        this.exceptionFactory = exceptionFactory;
    }
}
