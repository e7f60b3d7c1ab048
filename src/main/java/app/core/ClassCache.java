package app.core;

import androidx.collection.SimpleArrayMap;

/** The collection library's SimpleArrayMap (FragmentLoader's class cache, one per class loader). */
public class ClassCache extends SimpleArrayMap {
    public ClassCache(int capacity) {
        super(capacity);
    }
}
