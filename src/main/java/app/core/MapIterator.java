/*
 * Walks an EntryTable by position, returning its keys when kind is 0 and its values for any other
 * kind. The index points at the entry last returned, and canRemove allows one removeAt of that
 * entry for each call to next.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates an EntryTable by index: kind 0 over its keys, any other kind over its values. */
public final class MapIterator implements Iterator {
    private final EntryTable map;
    private final int kind;
    /**
     * Starts before the first entry, so the first next() moves to index 0.
     */
    private int index = -1;
    private boolean canRemove;

    public MapIterator(EntryTable map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index + 1 < map.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        index++;
        canRemove = true;
        return kind == 0 ? map.keyAt(index) : map.valueAt(index);
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        map.removeAt(index);
        // Steps back so the following next() reads this same position again, checked against the
        // table's size at that time.
        index--;
        canRemove = false;
    }
}
