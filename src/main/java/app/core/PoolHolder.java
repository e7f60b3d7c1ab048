/*
 * Two shared object pools, each built at class load with the argument 8.
 */
package app.core;

public abstract class PoolHolder {
    public static final ObjectPool smallPool;
    public static final ObjectPool largePool;

    static {
        ObjectPool pool = new ObjectPool(8);
        smallPool = pool;
        largePool = new ObjectPool(8);
    }
}
