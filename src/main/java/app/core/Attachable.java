package app.core;

/** Something added to and removed from its owner's listeners. */
public interface Attachable {
    void attach();

    void detach();
}
