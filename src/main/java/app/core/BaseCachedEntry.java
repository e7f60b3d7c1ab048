/*
 * Abstract base entry that passes null to its parent and shares one marker.
 */
package app.core;

public abstract class BaseCachedEntry extends CacheEntry {
    public static final EmptyMarker DEFAULT_CONFIG = new EmptyMarker(22);

    protected BaseCachedEntry() {
        super(null);
    }
}
