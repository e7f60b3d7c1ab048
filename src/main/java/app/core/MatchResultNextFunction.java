/*
 * Wraps MatchResult.next() as a one-argument function, so the shared NEXT_FUNCTION instance can
 * step from one regex match to the next.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;

public final class MatchResultNextFunction extends FunctionBase implements Function1 {
    public static final MatchResultNextFunction NEXT_FUNCTION = new MatchResultNextFunction(1, MatchResult.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    public MatchResultNextFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // app.core.Function1
    public final Object invoke(Object obj) {
        // Rejects a null argument before calling next, which returns null once no further match
        // exists.
        Intrinsics.checkNotNullParameter((MatchResult) obj, "p0");
        return ((MatchResult) obj).next();
    }
}
