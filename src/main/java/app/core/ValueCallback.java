package app.core;

/** A callback taking the new value of a setting (a switch's, a field's), as the settings screens pass them. */
public interface ValueCallback extends ValueAction {
}
