/*
 * Manages list fields stored inside message objects, reading and writing them through UnsafeMemory
 * at a field offset. setObject freezes a field by replacing it with an unmodifiable view.
 * mutableCopyOfList swaps an empty or frozen list for a mutable one before returning it.
 * setObjectIfChanged merges another message's list into this one.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoListHelper extends MemoryAccessor {
    /**
     * The runtime class of the unmodifiable list wrapper, used to recognise lists that are already
     * frozen.
     */
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void setObject(long offset, Object message) {
        List list = (List) UnsafeMemory.MEMORY.getObject(offset, message);
        List immutableList;
        if (list instanceof LazyTextList) {
            immutableList = ((LazyTextList) list).unmodifiableView();
        } else {
            // A list that is already unmodifiable is left in place, so it is never wrapped twice.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                return;
            }
            immutableList = Collections.unmodifiableList(list);
        }
        UnsafeMemory.putObject(offset, message, immutableList);
    }

    @Override
    public final void setObjectIfChanged(long offset, Object message, Object other) {
        List otherList = (List) UnsafeMemory.MEMORY.getObject(offset, other);
        int size = otherList.size();
        List copy = mutableCopyOfList(size, offset, message);
        int size2 = copy.size();
        // Items are appended only when both lists are non-empty. If this message's list is empty,
        // the other message's list object itself is stored, so both messages then hold the same
        // list.
        if (size2 > 0 && size > 0) {
            copy.addAll(otherList);
        }
        if (size2 > 0) {
            otherList = copy;
        }
        UnsafeMemory.putObject(offset, message, otherList);
    }

    @Override
    public final List getObjects(long offset, Object message) {
        // Ten is the spare capacity used when a new list has to be created.
        return mutableCopyOfList(10, offset, message);
    }

    public static List mutableCopyOfList(int extraCapacity, long offset, Object message) {
        List list = (List) UnsafeMemory.MEMORY.getObject(offset, message);
        if (list.isEmpty()) {
            // An empty list is always replaced by a new mutable one, keeping the lazy text type
            // when the old list was a LazyTextList.
            List newList = list instanceof LazyTextList ? new LazyTextArrayList(extraCapacity) : new ArrayList(extraCapacity);
            UnsafeMemory.putObject(offset, message, newList);
            return newList;
        }
        if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            ArrayList arrayList = new ArrayList(list.size() + extraCapacity);
            arrayList.addAll(list);
            UnsafeMemory.putObject(offset, message, arrayList);
            return arrayList;
        }
        if (list instanceof UnmodifiableTextList) {
            LazyTextArrayList lazyList = new LazyTextArrayList(list.size() + extraCapacity);
            lazyList.addAll((UnmodifiableTextList) list);
            UnsafeMemory.putObject(offset, message, lazyList);
            return lazyList;
        }
        return list;
    }
}
