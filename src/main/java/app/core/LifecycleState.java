package app.core;

/** The lifecycle states LifecycleEvent.getTargetState answers with, in the lifecycle's order. */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
