/*
 * Read-only iterator over the groups of a ReadOnlyList, from a cursor up to an end index. Only
 * kind 0, made by the first constructor, iterates. Its next checks the list version captured at
 * construction, returns a SlotGroupIterable for the group at the cursor, and moves the cursor past
 * that group's size. Kind 1 throws from hasNext and next. remove throws
 * UnsupportedOperationException for both kinds.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator, IteratorMarker {
    public final int kind;
    public final ReadOnlyList list;
    public final int end;
    public int cursor;
    public int expectedModCount;

    public ReadOnlyIterator(ReadOnlyList list, int cursor, int end) {
        this.kind = 0;
        this.list = list;
        this.end = end;
        this.cursor = cursor;
        this.expectedModCount = list.version;
        // Creating an iterator while the list is being written fails at once.
        if (list.writing) {
            throw new ConcurrentModificationException();
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.cursor < this.end;
            default:
                // throw null raises a NullPointerException.
                throw null;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0: {
                ReadOnlyList list = this.list;
                int expected = this.expectedModCount;
                if (list.version != expected) {
                    throw new ConcurrentModificationException();
                }
                int start = this.cursor;
                // The cursor jumps by the size of the group it starts at. For example, cursor 3
                // with a group size of 4 at index 3 moves to 7.
                this.cursor = ResultSupport.groupSizeAt(list.groups, start) + start;
                return new SlotGroupIterable(list, start, expected);
            }
            default:
                throw null;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ReadOnlyIterator(ReadOnlyList list, int end, SourceGroup group, SourceContext context) {
        this.kind = 1;
        this.list = list;
        this.end = end;
        this.cursor = list.version;
    }
}
