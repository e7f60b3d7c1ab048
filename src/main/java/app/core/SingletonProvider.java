/*
 * Asks the wrapped supplier for a value on the first get and caches it. Double-checked locking on
 * volatile fields lets later calls skip the lock.
 */
package app.core;

public final class SingletonProvider implements ObjectSupplier {
    public static final Object UNINITIALIZED = new Object();
    public volatile ObjectSupplier delegate;
    public volatile Object instance = UNINITIALIZED;

    public SingletonProvider(ObjectSupplier provider) {
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        Object obj;
        Object obj2 = this.instance;
        Object obj3 = UNINITIALIZED;
        if (obj2 == obj3) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj3) {
                    obj = this.delegate.get();
                    this.instance = obj;
                    // Dropping the supplier after use lets it be collected; once instance is set,
                    // it is not called again.
                    this.delegate = null;
                }
            }
            return obj;
        }
        return obj2;
    }
}
