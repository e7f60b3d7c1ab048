/*
 * Pairs a StateOwner with its own new StateRegistry; callback begins null until assigned.
 */
package app.core;

public final class ViewHolderState {
    public final StateOwner owner;
    public final StateRegistry registry;
    public RegistryCallback callback;

    public ViewHolderState(StateOwner owner) {
        this.owner = owner;
        this.registry = new StateRegistry();

    }
}
