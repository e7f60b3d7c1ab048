/*
 * Value object for a closed channel state. Equality and hash depend only on the cause, so two
 * instances with null causes are equal and both hash to 0.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
public final class ClosedState extends ChannelState {
    public final Throwable cause;

    public ClosedState(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClosedState) && Intrinsics.areEqual(this.cause, ((ClosedState) obj).cause);
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ')';
    }
}
