package app.core;

/** A condition asked whether it is enabled. */
public interface Condition {
    boolean isEnabled();
}
