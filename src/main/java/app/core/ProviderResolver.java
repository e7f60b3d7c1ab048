package app.core;

/**
 * Lookup contract: isSupported checks a class, and getProvider returns the Provider for it.
 */
public interface ProviderResolver {
    boolean isSupported(Class cls);

    Provider getProvider(Class cls);
}
