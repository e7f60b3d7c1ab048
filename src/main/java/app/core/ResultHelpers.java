package app.core;

import kotlin.ResultKt;

/** kotlin.Result's failure value (kotlin.ResultKt) under the name its callers use. */
public final class ResultHelpers {
    private ResultHelpers() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
