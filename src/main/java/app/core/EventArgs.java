package app.core;

/** An event an EventHandler receives. */
public interface EventArgs {
}
