package app.core;

import kotlin.ResultKt;

/** kotlin.ResultKt under the name the Java callers use: failure wraps a throwable as a failed Result value. */
public final class Results {
    private Results() {
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** The pattern the analytics module reads failure reasons by. */
    public static final kotlin.text.Regex companion = Analytics.reasonPattern;
}
