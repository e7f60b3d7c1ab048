package app.core;

/** A cell and the queue of values that take it in turn (ServiceProvider kind 9 moves the next one in), under one lock. */
public final class SharedState {
    public static final Object lock = new Object();
    public static final StateCell current = new StateCell();
    public static final ItemDeque queue = new ItemDeque();

    private SharedState() {
    }
}
