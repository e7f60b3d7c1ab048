/*
 * Immutable record of a window node's position, size and a duration, with no behavior of its own.
 */
package app.core;

public final class WindowLayout {
    public final WindowNode window;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final long duration;

    public WindowLayout(WindowNode window, int x, int y, int width, int height, long duration) {
        this.window = window;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }
}
