/*
 * Yields, lazily, the items of owner's sequence whose fillFlags answer equals expectEnd; hasNext
 * looks ahead and caches one match in next, and next hands it over, so repeated hasNext calls
 * between two nexts consume at most one source item.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** One pass over a FilteredIterable: the source items whose predicate answer equals expectEnd. */
public final class FilteringIterator implements Iterator, ReadOnlyMarker {
    private final FilteredIterable owner;
    private final Iterator source;
    private Object next;
    /**
     * A cached match is marked by ready rather than by next being non-null, so a null item that
     * passes is still returned.
     */
    private boolean ready;

    public FilteringIterator(FilteredIterable owner) {
        this.owner = owner;
        this.source = owner.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        while (!ready && source.hasNext()) {
            Object item = source.next();
            if (((Boolean) owner.fillFlags.invoke(item)).booleanValue() == owner.expectEnd) {
                next = item;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        Object item = next;
        next = null;
        return item;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
