/*
 * Wraps construction of DelegateLastClassLoader, which searches its own dex path before its
 * parent; preload has no body.
 */
package app.core;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaders {
    public static void preload() {
    }
    
    public static DelegateLastClassLoader createClassLoader(final String s, final ClassLoader classLoader) {
        return new DelegateLastClassLoader(s, classLoader);
    }
}
