package app.core;

/** A plain object to synchronize on. */
public final class SyncLock {
}
