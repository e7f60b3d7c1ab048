/*
 * Supplies a Class through getType.
 */
package app.core;

public interface TypeProvider {
    Class getType();
}
