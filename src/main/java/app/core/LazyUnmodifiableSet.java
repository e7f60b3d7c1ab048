/*
 * Builds a set on the first get() from the values of pendingSuppliers, which must be non-null
 * then, caches it in resolvedSet, drops the suppliers, and returns a read-only view. The locked
 * recheck keeps two threads from resolving at once. If a supplier throws, nothing is cached and
 * the next get() retries. Duplicate values collapse into one, and a null value throws because
 * ConcurrentHashMap rejects null keys.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyUnmodifiableSet implements ObjectSupplier {
    public volatile Set pendingSuppliers;
    public volatile Set resolvedSet;

    @Override
    public final Object get() {
        if (resolvedSet == null) {
            synchronized (this) {
                if (resolvedSet == null) {
                    Set set = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        Iterator it = pendingSuppliers.iterator();
                        while (it.hasNext()) {
                            set.add(((ObjectSupplier) it.next()).get());
                        }
                        resolvedSet = set;
                        pendingSuppliers = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(resolvedSet);
    }
}
