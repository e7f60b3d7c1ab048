package app.core;

/** The owner whose saved state a ViewHolderState's registry keeps. */
public interface StateOwner {
}
