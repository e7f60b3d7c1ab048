package app.core;

import kotlin.jvm.functions.Function3;

/** A three-argument Kotlin function. */
public interface TriFunction extends Function3 {
}
