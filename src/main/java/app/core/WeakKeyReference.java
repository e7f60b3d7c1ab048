/*
 * Weak reference to an OkHttp RealCall that also holds a strong key, so the key can still be read
 * after the referent is cleared.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class WeakKeyReference extends WeakReference {
   public final Object key;

   public WeakKeyReference(okhttp3.internal.connection.RealCall referent, Object key) {
      super(referent);
      this.key = key;
   }
}
