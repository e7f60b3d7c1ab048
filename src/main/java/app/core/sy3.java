package app.core;

import kotlin.Unit;

/** kotlin.Unit under the name some lambdas return it by. */
public final class sy3 {
    public static final Unit a = Unit.INSTANCE;

    private sy3() {
    }
}
