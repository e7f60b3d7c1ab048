package app.core;

import kotlin.jvm.functions.Function2;

/** A composable slot (its body takes the composer and the changed flags) under the name the paywall's Java code uses. */
public interface ContentSlot extends Function2 {
    Object invoke(Object composer, Object changed);
}
