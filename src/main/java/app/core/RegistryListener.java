package app.core;

/** A listener ListenerRegistry2 adds and removes. */
public interface RegistryListener {
}
