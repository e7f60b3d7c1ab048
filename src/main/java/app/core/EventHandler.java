package app.core;

/** Receives the events FunctionListener hands on to its function. */
public interface EventHandler {
    void onEvent(EventArgs eventArgs);
}
