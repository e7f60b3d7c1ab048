package app.core;

/** The window a WindowLayout places (its position, size and the duration of the move). */
public interface WindowNode {
}
