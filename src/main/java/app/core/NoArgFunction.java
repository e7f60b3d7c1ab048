package app.core;

import kotlin.jvm.functions.Function0;

/** A no-argument callback (kotlin Function0) under the name the paywall's Java code uses. */
public interface NoArgFunction extends Function0 {
    Object invoke();
}
