package app.core;

/** Supplies one object on request. */
public interface ObjectSupplier {
    Object get();
}
