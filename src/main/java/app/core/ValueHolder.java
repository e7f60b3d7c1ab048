/*
 * An immutable holder for a single CoreUtils reference set at construction.
 */
package app.core;

public final class ValueHolder {
   public final CoreUtils value;

   public ValueHolder(CoreUtils value) {
      this.value = value;
   }
}
