/*
 * A reusable sequence over input, starting at startIndex, that carries nextMatch for its iterator.
 * Each iterator call returns a fresh RegexSequenceIterator, so the sequence can be walked more
 * than once.
 */
package app.core;

import java.util.Iterator;

public final class RegexSequence implements ItemSequence {

   public final CharSequence input;
   public final int startIndex;
   public final BinaryFunction nextMatch;

   public RegexSequence(CharSequence input, int startIndex, BinaryFunction nextMatch) {
      this.input = input;
      this.startIndex = startIndex;
      this.nextMatch = nextMatch;
   }

   @Override
   public Iterator iterator() {
      return new RegexSequenceIterator(this);
   }
}
