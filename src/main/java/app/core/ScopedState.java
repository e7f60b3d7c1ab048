/*
 * Lifecycle-based owner holding a single StateHolder3 reference, which is null until assigned.
 */
package app.core;

public final class ScopedState extends LifecycleBase implements ScopedStateOwner {
    public StateHolder3 state;
}
