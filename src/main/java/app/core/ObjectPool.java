package app.core;

import androidx.core.util.Pools;

/** A fixed-size object pool: androidx.core's SimplePool under the name its holders use. */
public class ObjectPool extends Pools.SimplePool {
    public ObjectPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
