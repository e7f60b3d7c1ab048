/*
 * Mutable, serializable holder of a millisecond count whose string form is the bare number.
 */
package app.core;

import java.io.Serializable;

public final class ElapsedTime implements Serializable {
   public long millis;

   @Override
   public final String toString() {
      return String.valueOf(this.millis);
   }
}
