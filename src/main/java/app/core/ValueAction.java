package app.core;

import kotlin.jvm.functions.Function1;

/** A callback taking one value (a destination, a sheet's visibility), as the screens pass them. */
public interface ValueAction extends Function1 {
    Object invoke(Object value);
}
