package app.core;

public interface Action {
    /**
     * Acts on the given value.
     *
     * @param value the value to use for acting
     */
    void accept(Action value);
}
