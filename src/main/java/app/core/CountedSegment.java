/*
 * Linked segment that counts as removed once its packed counter equals getSegmentSize, meaning
 * zero pointers and every slot cleaned, and a next segment exists. Because a next segment is
 * required, the last segment in the chain never counts as removed.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class CountedSegment extends LinkedNode implements PendingMarker {
  public static final AtomicIntegerFieldUpdater cleanedUpdater = AtomicIntegerFieldUpdater.newUpdater(CountedSegment.class, "cleanedAndPointers");

  private volatile int cleanedAndPointers;

  public final long index;

  public CountedSegment(long index, CountedSegment prev, int pointers) {
    super(prev);
    this.index = index;
    // pointer count lives in the upper 16 bits, cleaned slots in the lower ones
    this.cleanedAndPointers = pointers << 16;
  }

  public abstract void cleanSlot(int slot, ContextRef context);

  public abstract int getSegmentSize();

  @Override
  public final boolean isRemoved() {
    AtomicIntegerFieldUpdater updater = cleanedUpdater;
    int cleanSize = getSegmentSize();
    if (updater.get(this) == cleanSize) {
      Object next = getNext();
      if (next != null) return true;
    }
    return false;
  }

  public final boolean tryRelease() {
    // Drops one pointer. With size 4 and one pointer left after all four slots are cleaned, 65540
    // becomes 4, so true tells the caller the segment is now removable.
    int size = cleanedUpdater.addAndGet(this, -65536);
    int segmentSize = getSegmentSize();
    if (size == segmentSize) {
      Object next = getNext();
      if (next != null) return true;
    }
    return false;
  }

  public final void incrementPointers() {
    // Adds one cleaned slot, and the segment unlinks itself when that makes the counter equal the
    // size.
    if (cleanedUpdater.incrementAndGet(this) == getSegmentSize()) {
      remove();
    }
  }

  public final boolean tryIncrementPointers() {
    int current = cleanedUpdater.get(this);
    while (true) {
      if (current == getSegmentSize()) {
        Object next = getNext();
        if (next != null) return false;
      }
      AtomicIntegerFieldUpdater updater = cleanedUpdater;
      int next = current + 65536;
      if (updater.compareAndSet(this, current, next)) return true;
      current = updater.get(this);
    }
  }
}
