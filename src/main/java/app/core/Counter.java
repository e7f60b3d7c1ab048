/*
 * Holds a single mutable int that starts at zero and is read and written directly.
 */
package app.core;

public final class Counter {
    public int value;
}
