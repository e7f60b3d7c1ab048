/*
 * Draws the empty payment history's panel body as a three-argument lambda: invoke ignores its
 * scope and changed arguments, draws with the stored colour scheme and returns Unit.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The empty payment history's panel body (kind 0). */
public final class EmptyHistoryContent implements Function3 {
    private final ColorScheme scheme;
    private final int kind;

    public EmptyHistoryContent(ColorScheme scheme, int kind) {
        this.scheme = scheme;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        SubscriptionBodies.emptyHistory(scheme, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
