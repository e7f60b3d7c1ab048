package app.core;

/** Base of LockHolder; it holds nothing itself. */
public abstract class LockBase {
}
