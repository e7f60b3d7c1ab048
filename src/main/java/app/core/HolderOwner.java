package app.core;

/** What a ValueHolder2 belongs to. */
public interface HolderOwner {
}
