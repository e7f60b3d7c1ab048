package app.core;

/**
 * Holds two independent MutableValue slots, first and second, on one screen model.
 */
public final class DualSubject extends ScreenModel {
    public final MutableValue first = new MutableValue();
    public final MutableValue second = new MutableValue();
}
