package app.core;

/** kotlin.Result's exceptionOrNull for the Object-typed result values Java callers hold. */
public final class ResultFailureCheck {
    private ResultFailureCheck() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
