package app.core;

/** A state a StateHolder2 holds. */
public interface HeldState {
}
