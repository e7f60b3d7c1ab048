/*
 * Mutable holder for two flags and an x/y offset, with no logic of its own.
 */
package app.core;

public final class ScrollPosition {
    public boolean enabled;
    public boolean visible;
    public int offsetX;
    public int offsetY;
}
