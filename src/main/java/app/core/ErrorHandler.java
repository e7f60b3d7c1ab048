package app.core;

import kotlin.ResultKt;

/** runCatching's failure branch (kotlin.ResultKt.createFailure) under the name its callers use. */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    public static Object handle(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
