/*
 * Sequence view holding a wrapped sequence and a non-negative count, iterated through
 * CountedIterator; drop adds to the count instead of nesting wrappers.
 */
package app.core;

import java.util.Iterator;

public final class CountedSequence implements SequenceSource, DropTakeSequence {

    public final SequenceSource sequence;
    public final int count;

    public CountedSequence(SequenceSource sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;
        if (count < 0) {
            String s = new StringBuilder("count must be non-negative, but was ").append(count).append('.').toString();
            throw new IllegalArgumentException(s.toString());
        }
    }

    @Override
    public final SequenceSource drop(int n) {
        // If the sum overflows and turns negative, this sequence is wrapped again with n;
        // otherwise, e.g. count 5 and n 3 give one wrapper with count 8.
        int newCount = this.count + n;
        return newCount < 0 ? new CountedSequence(this, n) : new CountedSequence(this.sequence, newCount);
    }

    @Override
    public final Iterator iterator() {
        return new CountedIterator(this);
    }
}
