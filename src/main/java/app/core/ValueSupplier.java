package app.core;

public interface ValueSupplier extends PropertyBase, NoArgFunction {
    Object get();
}
