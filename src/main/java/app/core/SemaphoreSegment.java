/*
 * A segment of SEGMENT_SIZE atomic slots, linked to a previous segment and built on
 * CountedSegment's pointer count.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends CountedSegment {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final int getSegmentSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void cleanSlot(int i, CancellationContext cause) {
        // Cancelling a slot overwrites it with the CANCELLED marker, then calls the inherited
        // incrementPointers.
        this.slots.set(i, SemaphoreConstants.CANCELLED);
        incrementPointers();
    }

    @Override
    public final String toString() {
        return new StringBuilder("SemaphoreSegment[id=").append(this.index).append(", hashCode=").append(hashCode()).append(']').toString();
    }
}
