/*
 * Holds a mutable result slot and returns itself for any key.
 */
package app.core;

public final class ResultContinuation3 extends LifecycleBase implements SelfProvider {
    public Object result;

    @Override
    public final Object self(Object key) {
        return this;
    }
}
