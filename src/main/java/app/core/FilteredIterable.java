/*
 * Lazy sequence wrapper that stores a source, a boolean and a predicate. Each iterator call
 * returns a new FilteringIterator that reads them from this object.
 */
package app.core;

import java.util.Iterator;

public final class FilteredIterable implements SequenceSource {
  public FilteredIterable(SequenceSource source, boolean inclusive, UnaryAction predicate) {
    this.sequence = source;
    this.expectEnd = inclusive;
    this.fillFlags = predicate;
  }

  @Override
  public final Iterator iterator() {
    return new FilteringIterator(this);
  }

  public final SequenceSource sequence;

  public final boolean expectEnd;

  public final UnaryAction fillFlags;
}
