package app.core;

/** kotlin.Result's helpers under the name hand-written continuations call them by (a result is a value or a failure). */
public final class ResultKt {
    private ResultKt() {
    }

    public static Object report(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** Throws the failure's exception when [result] is a failure. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** [exception] as a failed result. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
