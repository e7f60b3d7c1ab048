/*
 * Static helper that empties a LongSparseArray in place; passing null throws NullPointerException.
 */
package app.core;

import android.util.LongSparseArray;

public abstract class LongSparseArrays {
    public static void clearArray(LongSparseArray longSparseArray) {
        longSparseArray.clear();
    }
}
