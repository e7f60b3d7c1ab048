package app.core;

/** kotlin.ResultKt's failure check under the name the coroutine bodies call. */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
