/*
 * Bundles a source, an owner, an untyped payload and two fixed flags; active starts true and is
 * the only field that can change after construction.
 */
package app.core;

public final class ValueHolder2 {
    public final boolean enabled;
    public final boolean flagged;
    public final Object payload;
    public final HolderSource source;
    public boolean active = true;
    public final HolderOwner owner;

    public ValueHolder2(HolderSource source, Object payload, boolean enabled, HolderOwner owner, boolean flagged) {
        this.source = source;
        this.enabled = enabled;
        this.owner = owner;
        this.flagged = flagged;
        this.payload = payload;
    }
}
