package app.core;

/** Where a ValueHolder2's payload came from. */
public interface HolderSource {
}
