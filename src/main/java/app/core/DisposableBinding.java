package app.core;

/**
 * Builds a disposable on attach and disposes it on release. A repeated release does nothing
 * because current is cleared.
 */
public final class DisposableBinding implements BindingLifecycle {
   public final OneArgFunction factory;
   public DisposableResult current;

   public DisposableBinding(OneArgFunction factory) {
      this.factory = factory;
   }

   @Override
   public void attach() {
      this.current = (DisposableResult)this.factory.invoke(EmptySerializers.DEFAULT);
   }

   @Override
   public void resume() {
   }

   @Override
   public void release() {
      DisposableResult out = this.current;
      if (out != null) {
         out.dispose();
      }

      this.current = null;
   }
}
