package app.core;

/** The queue of values waiting for SharedState's cell. */
public final class ItemDeque extends java.util.ArrayDeque<Object> {
}
