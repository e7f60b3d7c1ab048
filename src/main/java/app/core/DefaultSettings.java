/*
 * Holds one shared keyed lambda, built once at class load, that wraps NodeUpdater.DEFAULT under a
 * fixed key.
 */
package app.core;

public abstract class DefaultSettings {
    public static final KeyedLambda defaultContent;

    static {
        NodeUpdater content = NodeUpdater.DEFAULT;
        defaultContent = new KeyedLambda(-1131826196, content, false);
    }
}
