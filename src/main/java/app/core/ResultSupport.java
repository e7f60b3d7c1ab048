package app.core;

import kotlin.ResultKt;

/** kotlin.ResultKt under the name the Java callers use. */
public final class ResultSupport {
    private ResultSupport() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
