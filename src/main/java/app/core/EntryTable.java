package app.core;

import java.util.Collection;

/**
 * An array map with the bulk key operations its key set (MapKeySet) and entry iterator
 * (MapEntryIterator) call: the collection library's SimpleArrayMap.
 */
public class EntryTable extends ClassCache {
    public EntryTable() {
        super(0);
    }

    public boolean containsAllKeys(Collection keys) {
        for (Object key : keys) {
            if (!containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    public boolean removeAllKeys(Collection keys) {
        int before = size();
        for (Object key : keys) {
            remove(key);
        }
        return before != size();
    }

    public boolean retainAllKeys(Collection keys) {
        int before = size();
        for (int i = size() - 1; i >= 0; i--) {
            if (!keys.contains(keyAt(i))) {
                removeAt(i);
            }
        }
        return before != size();
    }
}
