/*
 * Single-method supplier: get takes no arguments and returns an Object.
 */
package app.core;

public interface ResultProvider {
    Object get();
}
