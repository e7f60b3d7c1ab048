/*
 * A Condition whose isEnabled returns true on every call, with no state.
 */
package app.core;

public final class AlwaysEnabledCondition implements Condition {
   @Override
   public final boolean isEnabled() {
      return true;
   }
}
