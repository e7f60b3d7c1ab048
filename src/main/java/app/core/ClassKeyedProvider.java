package app.core;

public class ClassKeyedProvider implements KeyedProvider {
    public static ClassKeyedProvider instance;

    @Override // app.core.KeyedProvider
    public ProviderInstance create(Class c) {
        return CollectionConverter.createInstance(c);
    }

    /**
     * The scope is ignored: every overload ends in create(Class), so scoped and unscoped requests
     * behave the same.
     */
    @Override // app.core.KeyedProvider
    public ProviderInstance create(Class c, ProviderScope scope) {
        return create(c);
    }

    @Override // app.core.KeyedProvider
    public final ProviderInstance create(KClassRef classRef, ProviderScope scope) {
        return create(EmptySerializers.toJavaClass(classRef), scope);
    }
}
