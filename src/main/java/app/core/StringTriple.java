/*
 * Immutable holder of three strings, set once by the constructor and read through public final
 * fields.
 */
package app.core;

public final class StringTriple {
    public final String first;
    public final String second;
    public final String third;

    public StringTriple(final String first, final String second, final String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
