/*
 * Presents a long[] holding unsigned 64-bit values as a read-only java.util.Collection of ULong
 * boxes. Each mutating method throws UnsupportedOperationException, and the queries read the array
 * directly. Iteration goes through an ArrayIterator over storage, and the toArray methods go
 * through CollectionToArray.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.ULong;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReadOnlyULongCollection implements Collection, KMappedMarker
{
    /**
     * Kept by reference as passed to the constructor, so later writes to the array by its owner
     * show through this collection.
     */
    public final long[] storage;
    
    public ReadOnlyULongCollection(final long[] storage) {
        this.storage = storage;
    }
    
    @Override
    public final boolean add(final Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final boolean contains(final Object o) {
        // Only ULong boxes can match, so a java.lang.Long with the same bits returns false.
        if (!(o instanceof ULong)) {
            return false;
        }
        // A linear scan comparing raw bits, so signed or unsigned reading plays no part. When no
        // element matches, i becomes -1 and the method returns false.
        final long data = UnsignedValues.data(o);
        final long[] array = this.storage;
        final int length = array.length;
        int i = 0;
        boolean b;
        while (true) {
            b = false;
            if (i >= length) {
                i = -1;
                break;
            }
            if (data == array[i]) {
                break;
            }
            ++i;
        }
        if (i >= 0) {
            b = true;
        }
        return b;
    }
    
    @Override
    public final boolean containsAll(final Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        final Iterable<Object> iterable = (Iterable<Object>)collection;
        // An empty argument counts as contained, even when this collection is itself empty.
        if (((Collection<Object>)iterable).isEmpty()) {
            return true;
        }
        final Iterator<Object> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            if (!this.contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Equal only to another ReadOnlyULongCollection whose storage compares equal under
        // Intrinsics.areEqual. hashCode, by contrast, hashes the array contents.
        return o instanceof ReadOnlyULongCollection && Intrinsics.areEqual((Object)this.storage, (Object)((ReadOnlyULongCollection)o).storage);
    }
    
    @Override
    public final int hashCode() {
        // Follows the array contents, so writes to the shared array change the hash.
        return Arrays.hashCode(this.storage);
    }
    
    @Override
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }
    
    @Override
    public final Iterator iterator() {
        return new ArrayIterator(5, this.storage);
    }
    
    @Override
    public final boolean remove(final Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final boolean removeAll(final Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final int size() {
        return this.storage.length;
    }
    
    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }
    
    @Override
    public final String toString() {
        // Values print as signed longs. Storage holding 1 and the unsigned maximum shows as
        // "ULongArray(storage=[1, -1])".
        return "ULongArray(storage=" + Arrays.toString(this.storage) + ")";
    }
    
    @Override
    public final Object[] toArray(final Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CollectionToArray.toArray((Collection)this, array);
    }
}
