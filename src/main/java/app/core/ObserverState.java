/*
 * Observable extended with hasObservers, which reports whether the inherited mObservers list holds
 * any registered observer.
 */
package app.core;

import android.database.Observable;

public final class ObserverState extends Observable {
   public final boolean hasObservers() {
      boolean hasAny;
      if (!this.mObservers.isEmpty()) {
         hasAny = true;
      } else {
         hasAny = false;
      }

      return hasAny;
   }
}
