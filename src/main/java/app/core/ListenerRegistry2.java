/*
 * Abstract base that holds its listeners in an AtomicReference and leaves adding and removing them
 * to subclasses.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ListenerRegistry2 {
    public AtomicReference listeners;

    public abstract void addListener(RegistryListener listener);

    public abstract void removeListener(RegistryListener listener);
}
