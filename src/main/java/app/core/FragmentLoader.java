/*
 * Resolves fragment class names to Class objects through a two-level cache, keyed first by
 * ClassLoader and then by name, so each name is loaded once per loader. loadFragmentClassOrThrow
 * turns lookup failures into Fragment.InstantiationException with a message that names the class.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentLoader {
    public static final ClassCache classCache = new ClassCache(0);
    public final FragmentManager host;

    public FragmentLoader(FragmentManager fragmentManager) {
        this.host = fragmentManager;
    }

    public static Class<?> loadFragmentClass(String str, ClassLoader classLoader) throws ClassNotFoundException {
        ClassCache cache = classCache;
        ClassCache loaderCache = (ClassCache) cache.get(classLoader);
        if (loaderCache == null) {
            loaderCache = new ClassCache(0);
            cache.put(classLoader, loaderCache);
        }
        Class<?> cls = (Class) loaderCache.get(str);
        if (cls != null) {
            return cls;
        }
        // forName runs with initialize set to false, so the class's static initializers do not run
        // here. A name that fails to load throws before anything is cached, so later calls try
        // again.
        Class<?> loaded = Class.forName(str, false, classLoader);
        loaderCache.put(str, loaded);
        return loaded;
    }

    public static Class<?> loadFragmentClassOrThrow(String str, ClassLoader classLoader) {
        try {
            return loadFragmentClass(str, classLoader);
        } catch (ClassNotFoundException e) {
            throw new Fragment.InstantiationException(HashMath.concat("Unable to instantiate fragment ", str, ": make sure class name exists"), e);
        } catch (ClassCastException e2) {
            throw new Fragment.InstantiationException(HashMath.concat("Unable to instantiate fragment ", str, ": make sure class is a valid subclass of Fragment"), e2);
        }
    }
}
