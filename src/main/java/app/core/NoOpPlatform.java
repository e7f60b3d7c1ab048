/*
 * A single shared instance of PlatformBase that adds no behavior of its own.
 */
package app.core;

public final class NoOpPlatform extends PlatformBase {
    public static final NoOpPlatform INSTANCE = new NoOpPlatform();
}
