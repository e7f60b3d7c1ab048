package app.core;

/**
 * The view model's key status: what the main screen shows in the server label's place (nothing,
 * a progress text, or the server a change is going to).
 */
public abstract class PlatformBase {
}
