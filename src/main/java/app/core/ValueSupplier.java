/*
 * Combines Kotlin's KProperty with NoArgFunction and redeclares a parameterless get that returns
 * an Object.
 */
package app.core;

import kotlin.reflect.KProperty;

public interface ValueSupplier extends KProperty, NoArgFunction {
    Object get();
}
