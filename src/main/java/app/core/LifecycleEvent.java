/*
 * Lists the lifecycle events and maps each one except ON_ANY to a LifecycleState through
 * getTargetState.
 */
package app.core;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    public static final LifecycleEventCompanion Companion = new LifecycleEventCompanion();

    public final LifecycleState getTargetState() {
        // Switches on declaration position, so reordering the constants changes the mapping.
        // ON_CREATE and ON_STOP give CREATED, and ON_START and ON_PAUSE give STARTED. ON_ANY falls
        // to default and throws.
        switch (ordinal()) {
            case 0:
            case 4:
                return LifecycleState.CREATED;
            case 1:
            case 3:
                return LifecycleState.STARTED;
            case 2:
                return LifecycleState.RESUMED;
            case 5:
                return LifecycleState.DESTROYED;
            default:
                throw new IllegalArgumentException(this + " has no target state");
        }
    }
}
