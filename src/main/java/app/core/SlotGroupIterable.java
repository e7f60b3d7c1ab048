/*
 * Iterates the groups after the group at index start in a GroupTable, up to a bound read from that
 * group's fields. iterator() first rejects a table whose version has changed since this iterable
 * was made. When source information is kept, it then looks up the anchor for start, which is
 * refused while the table is being written. Finally it returns a ReadOnlyIterator over the
 * computed range.
 */
package app.core;

import app.core.ad2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;

public final class SlotGroupIterable implements Iterable, IteratorMarker {

    public final GroupTable table;
    public final int start;
    public final int expectedModCount;

    public SlotGroupIterable(GroupTable table, int start, int expectedModCount) {
        this.table = table;
        this.start = start;
        this.expectedModCount = expectedModCount;
    }

    @Override
    public final Iterator iterator() {
        GroupTable reader = this.table;
        if (reader.version != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        HashMap map = reader.sourceInfo;
        GroupAnchor anchor = null;
        int index = this.start;
        if (map != null) {
            if (reader.writing) {
                // If fail ever returns, throw null still ends the call with an exception.
                ConstraintsFactory.fail("use active SlotWriter to crate an anchor for location instead");
                throw null;
            }
            if (index >= 0 && index < reader.groupCount) {
                ArrayList groups = reader.anchors;
                int pos = ad2.O(groups, index, reader.groupCount);
                if (pos >= 0) {
                    anchor = (GroupAnchor) groups.get(pos);
                }
            }
            if (anchor != null) {
                SourceInfo slot = (SourceInfo) map.get(anchor);
            }
        }
        // groupFields keeps five ints per group: with start 2 and groupFields[13] equal to 4, the
        // iterator runs from 3 toward 6.
        return new ReadOnlyIterator(reader, index + 1, reader.groupFields[index * 5 + 3] + index);
    }
}
