/*
 * Wraps a MutableScatterMap so it acts as a value. Two wrappers are equal when CoreUtils.areEqual
 * accepts their maps, and the hash code and the text form both come from the map.
 */
package app.core;

import androidx.collection.MutableScatterMap;

public final class ScatterMultiMapWrapper {
    public final MutableScatterMap map;

    public ScatterMultiMapWrapper(MutableScatterMap map) {
        this.map = map;
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof ScatterMultiMapWrapper) && CoreUtils.areEqual(this.map, ((ScatterMultiMapWrapper) other).map)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return "MutableScatterMultiMap(map=" + this.map + ")";
    }
}
