/*
 * Wraps a source iterator and applies the sequence's transform to each element as next is called,
 * so mapping happens lazily, one element at a time. Removal is rejected because the view is
 * read-only.
 */
package app.core;

import java.util.Iterator;

public final class MappingIterator implements Iterator, ReadOnlyMarker {

   public final MappedSequence sequence;
   public final Iterator iterator;

   public MappingIterator(MappedSequence sequence) {
      this.sequence = sequence;
      // The source must be an ItemSequence; its iterator is obtained once, at construction.
      this.iterator = ((ItemSequence) sequence.source).iterator();
   }

   @Override
   public boolean hasNext() {
      return this.iterator.hasNext();
   }

   @Override
   public Object next() {
      return this.sequence.transform.invoke(this.iterator.next());
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
