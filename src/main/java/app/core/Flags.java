/*
 * Immutable holder for three booleans fixed at construction.
 */
package app.core;

public final class Flags {
    public final boolean active;
    public final boolean locked;
    public final boolean visible;

    public Flags(boolean active, boolean locked, boolean visible) {
        this.active = active;
        this.locked = locked;
        this.visible = visible;
    }
}
