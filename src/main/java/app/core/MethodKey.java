/*
 * Pairs a reflected method with an int index and makes the method accessible when constructed.
 * Equality and hashing use only the method name and the index, so overloads that share a name and
 * index compare equal and land in the same hash bucket.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int index;
    public final Method method;

    public MethodKey(Method method, int i) {
        this.index = i;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodKey)) {
            return false;
        }
        MethodKey methodKey = (MethodKey) obj;
        return this.index == methodKey.index && this.method.getName().equals(methodKey.method.getName());
    }

    @Override
    public final int hashCode() {
        return this.method.getName().hashCode() + (this.index * 31);
    }
}
