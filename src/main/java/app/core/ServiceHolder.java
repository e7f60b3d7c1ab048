/*
 * Keeps the given g9 delegate in a final field, implementing ci2.
 */
package app.core;

public final class ServiceHolder implements ci2 {
    public final g9 delegate;

    public ServiceHolder(g9 delegate) {
        this.delegate = delegate;
        bi2.a_3.getClass();
    }
}
