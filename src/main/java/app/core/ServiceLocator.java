/*
 * Resolves services by ServiceKey. The Class-based defaults wrap the class in a key and delegate.
 * getInstance returns null when no provider exists.
 */
package app.core;

import java.util.Set;

public interface ServiceLocator {
    default Object getService(Class cls) {
        return getInstance(ServiceKey.of(cls));
    }

    default ObjectSupplier getProvider(Class cls) {
        return getProvider(ServiceKey.of(cls));
    }

    /**
     * Assumes getSetProvider never returns null.
     */
    default Set getSet(ServiceKey serviceKey) {
        return (Set) getSetProvider(serviceKey).get();
    }

    default Object getInstance(ServiceKey serviceKey) {
        ObjectSupplier provider = getProvider(serviceKey);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    ObjectSupplier getSetProvider(ServiceKey serviceKey);

    LazyProvider getLazyProvider(ServiceKey serviceKey);

    ObjectSupplier getProvider(ServiceKey serviceKey);
}
