/*
 * Base for destinations keyed by an int index, sharing one lazy value.
 */
package app.core;

public abstract class Destination {
   public final int index;
   public static final kotlin.Lazy SHARED = kotlin.LazyKt.lazy(new TaskDispatcher(13));

   public Destination(int index) {
      this.index = index;
   }
}
