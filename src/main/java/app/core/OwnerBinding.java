package app.core;

import app.core.cs1;

public final class OwnerBinding {
    public final cs1 owner;
    public final StateRegistry registry;

    public OwnerBinding(cs1 owner, StateRegistry registry) {
        this.owner = owner;
        this.registry = registry;
    }
}
