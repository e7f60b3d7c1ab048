package app.core;

import kotlin.jvm.functions.Function1;

/** A one-argument callback (kotlin Function1) under the name the paywall's Java code uses. */
public interface Callback1 extends Function1 {
    Object invoke(Object value);
}
