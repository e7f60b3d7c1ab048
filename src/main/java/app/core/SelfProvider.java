package app.core;

/** A node that answers a lookup by key with the object it provides (ResultContinuation3: itself). */
public interface SelfProvider {
    Object self(Object key);
}
