/*
 * A Function0 under its own name, with a no-argument invoke that returns Object.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public interface VoidAction extends Function0 {
    Object invoke();
}
