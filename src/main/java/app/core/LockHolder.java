/*
 * Wraps a single SyncLock instance that is created along with the holder.
 */
package app.core;

public final class LockHolder extends LockBase {
    public final SyncLock lock = new SyncLock();
}
