/*
 * Pairs one lifecycle owner with one StateRegistry, both fixed at construction.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class OwnerBinding {
    public final LifecycleOwner owner;
    public final StateRegistry registry;

    public OwnerBinding(LifecycleOwner owner, StateRegistry registry) {
        this.owner = owner;
        this.registry = registry;
    }
}
