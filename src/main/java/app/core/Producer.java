/*
 * Interface whose single method, apply, yields a Result without arguments.
 */
package app.core;

public interface Producer {
    Result apply();
}
