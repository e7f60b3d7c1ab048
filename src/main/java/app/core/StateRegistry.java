package app.core;

/** A registry of saved state, bound to its owner by OwnerBinding. */
public class StateRegistry {
}
