package app.core;

import kotlin.jvm.functions.Function3;

/** A three-argument callback (kotlin Function3; composable bodies with a scope take scope, composer and flags) under the name the code uses. */
public interface SuspendFunction3 extends Function3 {
    Object invoke(Object first, Object second, Object third);
}
