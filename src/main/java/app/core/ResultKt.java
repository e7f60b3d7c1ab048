package app.core;

/**
 * kotlin.ResultKt under the name app.core code calls it by; report(th) is runCatching's failure
 * branch whose value is dropped: the throwable becomes a failed Result and nothing else happens.
 */
public final class ResultKt {
    private ResultKt() {
    }

    public static Object report(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
