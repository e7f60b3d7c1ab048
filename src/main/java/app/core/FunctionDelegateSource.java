/*
 * Declares a source of the Kotlin Function object that an implementer delegates to.
 */
package app.core;

import kotlin.Function;

public interface FunctionDelegateSource {
   Function getFunctionDelegate();
}
