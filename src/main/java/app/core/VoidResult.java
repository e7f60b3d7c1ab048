package app.core;

import kotlin.Unit;

/** kotlin.Unit under the name some lambdas return it by. */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
