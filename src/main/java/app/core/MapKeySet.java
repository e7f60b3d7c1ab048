/*
 * Exposes the keys of an EntryTable as a live java.util.Set view. Lookups, removals and clear go
 * straight to the backing table, so a change made through either is visible through the other,
 * while add and addAll always throw. Iteration is delegated to MapIterator, and hashCode and both
 * toArray forms read keys by index.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {

    public final EntryTable map;

    public MapKeySet(EntryTable map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        // Adding is unsupported; keys can only enter through the backing table.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        EntryTable table = this.map;
        if (obj != this) {
            if (obj instanceof Set) {
                try {
                    Set set = (Set) obj;
                    // Equal when the sizes match and every element of the other set is a key here;
                    // a NullPointerException or ClassCastException raised while checking counts as
                    // not equal.
                    if (table.size() == set.size() && table.containsAllKeys(set)) {
                        result = true;
                        return result;
                    }
                } catch (NullPointerException e) {
                } catch (ClassCastException e2) {
                }
            }
            result = false;
            return result;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums the key hash codes, with null counting as 0, as the Set.hashCode contract requires,
        // so equal sets hash alike whatever their order.
        ClassCache cache = this.map;
        int i = cache.size() - 1;
        int hash = 0;
        while (i >= 0) {
            Object key = cache.keyAt(i);
            hash += key == null ? 0 : key.hashCode();
            i--;
        }
        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        ClassCache cache = this.map;
        // A negative index means the key is absent; nothing changes and false is returned.
        int index = cache.indexOfKey(obj);
        if (index < 0) {
            return false;
        }
        cache.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.map.retainAllKeys(collection);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Object[] toArray() {
        ClassCache cache = this.map;
        int i = cache.size();
        Object[] objArr = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = cache.keyAt(i2);
        }
        return objArr;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        ClassCache cache = this.map;
        int i = cache.size();
        // A too-small array is replaced by a new one of the same component type and exact size;
        // for example, a String[0] argument with 3 keys yields a new String[3].
        if (objArr.length < i) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = cache.keyAt(i2);
        }
        // When the array has spare room, the slot right after the last key is set to null, as
        // Collection.toArray specifies, and later slots are left untouched.
        if (objArr.length > i) {
            objArr[i] = null;
        }
        return objArr;
    }
}
