package app.core;

import kotlin.ResultKt;

/** kotlin.ResultKt under the short name the Java callers use: z wraps a throwable as a failed Result value. */
public final class ad2 {
    private ad2() {
    }

    public static Object z(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
