/*
 * Holds a value and an observable window of nearby indices, computed once from that value.
 */
package app.core;

public final class RoundedRangeState implements ReadableState {
   public final ObservableState range;
   public int value;

   public RoundedRangeState(int value) {
      // The value is rounded down to a multiple of 30. For example, 95 becomes 90, giving
      // range(max(-10, 0), 220), which is range(0, 220).
      int rounded = value / 30 * 30;
      this.range = StateFactory.createState(ErrorMessageFactory.range(Math.max(rounded - 100, 0), rounded + 130), EmptyContext.DEFAULT);
      this.value = value;
   }

   @Override
   public Object getValue() {
      return (ScrollValue) this.range.getValue();
   }
}
