package app.core;

/**
 * Base destination identified by an int index. SHARED is created lazily on first access.
 */
public abstract class Destination {
   public final int index;
   public static final Lazy2 SHARED = CoroutineAwait.lazy(new LazyInitializer(13));

   public Destination(int index) {
      this.index = index;
   }
}
