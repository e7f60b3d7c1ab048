package app.core;

/** The callback a ViewHolderState's registry calls once its owner's state is restored. */
public interface RegistryCallback {
}
