package app.core;

public interface ValueProvider extends BaseElement {
    Object provide();
}
