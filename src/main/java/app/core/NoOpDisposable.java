/*
 * Disposable whose dispose does nothing, for places that need a handle with nothing to release.
 */
package app.core;

public final class NoOpDisposable implements Disposable {
   @Override
   public final void dispose() {
   }
}
