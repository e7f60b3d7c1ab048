package app.core;

import kotlin.jvm.functions.Function2;

/** A two-argument callback (kotlin Function2; composable bodies take the composer and flags) under the name the paywall's Java code uses. */
public interface Callback2 extends Function2 {
    Object invoke(Object first, Object second);
}
