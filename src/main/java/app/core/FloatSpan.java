/*
 * Contract for a float interval: its bounds, two membership tests, emptiness, and a holder form.
 */
package app.core;

public interface FloatSpan {
    float getLower();

    float getUpper();

    boolean containsValue(float value);

    boolean containsOrEqual(float value);

    boolean isEmpty();

    FloatSpanHolder getRange();
}
