/*
 * Holds the stops and colors arrays exactly as passed, keeping the references rather than copies.
 */
package app.core;

public final class GradientStops {
    public final float[] stops;
    public final int[] colors;

    public GradientStops(float[] stops, int[] colors) {
        this.stops = stops;
        this.colors = colors;
    }
}
