package app.core;

/**
 * Disposable handle that also exposes its parent job and cancellation with a cause.
 */
public interface JobHandle extends DisposableHandle {
    Job getParent();

    boolean cancelWith(Throwable th);
}
